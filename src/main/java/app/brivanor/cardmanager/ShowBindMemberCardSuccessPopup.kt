/*
 * Wraps a single card item, kept as the last bound card for a success popup.
 */
package app.brivanor.cardmanager

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem

@StabilityInferred(parameters = 0)
data class ShowBindMemberCardSuccessPopup(
    val lastBoundCard: MemberCardItem,
)
