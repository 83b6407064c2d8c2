/*
 * Stand-in for the payments wallet SDK (served by no registry): the page its wallet screen opens.
 */
package com.payments91app.sdk.wallet

enum class CheckMode {
    /** The wallet's home: the member's payment methods and the pay code. */
    Check,
    Manage,
    PayOffline,
    StoredValue,
    PayWithUrl,
    TradesHistory,
    OpenUrl,
}
