/*
 * Adapts a CardInfo to WalletViewState, reading default, eligibility and title from it.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CardInfo
import java.math.BigDecimal

/** A card the member keeps a stored value on, as the wallet's card list shows it: its picture (title) and what the wallet server says of it. */
class StoredValueCard(private val info: CardInfo) : WalletViewState() {
    override fun getCardInfo(): CardInfo = info

    override fun isDefault(): Boolean = info.default

    /** Only a card with a balance can pay. */
    override fun isEligible(): Boolean = info.balance > BigDecimal.ZERO

    /**
     * The title is the card's image URL, which CardImage takes as the address to load.
     */
    override fun getTitle(): String? = info.imageUrl
}
