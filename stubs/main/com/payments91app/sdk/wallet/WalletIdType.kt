/*
 * Stand-in for the payments wallet SDK (served by no registry): the kind of card a stored value
 * page is opened for.
 */
package com.payments91app.sdk.wallet

enum class WalletIdType {
    MembershipCard,
    GiftCard,
}
