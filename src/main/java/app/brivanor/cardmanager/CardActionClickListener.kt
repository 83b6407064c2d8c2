/*
 * Handles a click according to an integer action code. Code 0 checks the typed card code in a
 * MemberBindCardFragment and asks its view model to bind it. Any other code forwards the click to
 * a wrapped listener and then dismisses a dialog. The target and extra fields are untyped, so
 * their runtime types must match the action, or the casts throw a ClassCastException on click.
 */
package app.brivanor.cardmanager

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlanix.brivanor.v3.cardmanager.BindCardState
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

/**
 * 卡片動作相關的點擊監聽器
 * Action 0: 綁定會員卡片
 * 其他 Action: 通用點擊監聽器 + 關閉對話框
 */
class CardActionClickListener(
    private val action: Int,
    private val target: Any,   // Fragment 或 View.OnClickListener
    private val extra: Any,    // BindCardState 或 AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The action code alone decides how target and extra are cast, so a wrong pairing fails
        // only when the user clicks.
        when (action) {
            // 綁定會員卡片
            0 -> {
                val fragment = this.target as MemberBindCardFragment
                val state = this.extra as BindCardState

                with(fragment.binding) {
                    val cardCode = codeInput.text.toString()

                    // 檢查輸入是否為空白
                    if (cardCode.isBlank()) {
                        // Whitespace-only input counts as blank and gets the blank error (true)
                        // even if its length matches.
                        fragment.showCardCodeError(true)
                        return
                    }

                    // 檢查卡號長度是否符合要求
                    val requiredLength = state.cardCode.toIntOrNull() ?: return
                    if (cardCode.length != requiredLength) {
                        fragment.showCardCodeError(false)
                        return
                    }

                    // 執行綁定卡片操作
                    fragment.viewModel.bindMemberCard(cardCode)
                }
            }
            // 通用點擊監聽器
            else -> {
                val listener = this.target as View.OnClickListener
                val dialog = this.extra as AlertDialog

                // The wrapped listener runs first, and if it throws, the dialog is not dismissed.
                listener.onClick(v)
                dialog.dismiss()
            }
        }
    }
}
