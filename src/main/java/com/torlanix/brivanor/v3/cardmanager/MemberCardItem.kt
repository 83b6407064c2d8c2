/*
 * An immutable row of the card list; the getters below are other names for the same three fields,
 * not extra data. showPopup is declared in the body, so equals, hashCode and copy leave it out,
 * and a copied item starts at true again.
 */
package com.torlanix.brivanor.v3.cardmanager

import java.math.BigDecimal

/** One row of the card manager's list: a bound card, or the footer (type Footer) with the bind button. */
data class MemberCardItem(
    val type: CardManagerState.CardType,
    val code: String,
    val name: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val isOnline: Boolean,
    /** Whether the card shows its barcode. */
    val showBarcode: Boolean,
    val pointValue: BigDecimal?,
    /** The points' worth in money. */
    val transferPoint: BigDecimal?,
    val showPoint: Boolean,
    val showTransformValue: Boolean,
    /** Whether its points may go to another card. */
    val pointTransferEnabled: Boolean,
    val storedValue: BigDecimal?,
    val showStoredValue: Boolean,
) {
    /** Whether unbinding it shows the success popup (with the card's points) before the list reloads. */
    var showPopup: Boolean = true

    /**
     * code has three names, name two and pointValue two.
     */
    val cardCode: String get() = code
    val cardNumber: String get() = code
    val cardTitle: String get() = name
    val cardName: String get() = name
    val point: BigDecimal? get() = pointValue
    val points: BigDecimal? get() = pointValue
    val canTransferPoint: Boolean get() = pointTransferEnabled
    val subtitle: String get() = code

    /** The default card can't be unbound. */
    val isDeleteHidden: Boolean get() = isDefault
}
