/*
 * Stand-in for the payments wallet SDK (served by no registry): the wallet's default theme
 * colours, as colour strings.
 */
package com.payments91app.sdk.wallet

class WalletColorStrings(@Suppress("UNUSED_PARAMETER") mask: Int) {
    @JvmField val primary = "#FF1E88E5"
    @JvmField val minor = "#FFFFFFFF"
    @JvmField val highlight = "#FFE53935"
}
