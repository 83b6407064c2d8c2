/*
 * Stand-in for the payments wallet SDK (served by no registry): a card the member keeps a stored
 * value on, as the wallet server lists it (GET wallet/stored-value): its id and kind, name,
 * picture, balance and whether it is the member's default card.
 */
package com.payments91app.sdk.wallet

import java.math.BigDecimal

data class CardInfo(
    val id: String = "",
    val idType: String = WalletIdType.MembershipCard.name,
    val name: String = "",
    val imageUrl: String? = null,
    val balance: BigDecimal = BigDecimal.ZERO,
    val default: Boolean = false,
)
