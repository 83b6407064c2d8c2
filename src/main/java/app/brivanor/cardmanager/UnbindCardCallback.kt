/*
 * Zero-argument callback bound to one card and one popup. It asks the fragment's view model to
 * unbind the card and then dismisses the popup. Unlike the set-default and transfer actions, it
 * calls the view model directly, without runOperation.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/**
 * 解除綁定卡片回調
 * 執行卡片解除綁定操作
 */
class UnbindCardCallback(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItem,
    private val popup: NormalCustomPopup
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.unbindMemberCard(card)
        // 關閉彈窗
        popup.dismiss()
    }
}
