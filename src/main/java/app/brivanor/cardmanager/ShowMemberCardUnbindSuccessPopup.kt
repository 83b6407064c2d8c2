/*
 * Event value carrying the unbound card; its toString gives the same text as the data-class
 * default.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardItem

/**
 * 顯示解除綁定成功彈窗
 */
data class ShowMemberCardUnbindSuccessPopup(
    val unboundCard: MemberCardItem
) {
    override fun toString(): String =
        "ShowMemberCardUnbindSuccessPopup(unboundCard=${unboundCard})"
}
