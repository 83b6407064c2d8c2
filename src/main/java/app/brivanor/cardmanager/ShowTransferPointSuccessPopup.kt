package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import java.math.BigDecimal

/**
 * Event for showing the "Transfer Point Success" popup.
 *
 * @property transferPoint The amount of points transferred.
 * @property cardTransferTo The card details that points were transferred to.
 */
data class ShowTransferPointSuccessPopup(
    val transferPoint: BigDecimal,
    val cardTransferTo: MemberCardItem,
)
