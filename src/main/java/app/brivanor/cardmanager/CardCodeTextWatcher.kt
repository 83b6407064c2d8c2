/*
 * Watches the card-code field and hides the warning once the typed length equals the required
 * length from BindCardState. It also restores the normal field background at that point. Only
 * onTextChanged does any work.
 */
package app.brivanor.cardmanager

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.R
import com.torlanix.brivanor.v3.cardmanager.BindCardState
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

/**
 * 卡號輸入框文字監聽器
 * 監聽卡號輸入變化，當輸入長度符合要求時隱藏錯誤提示
 *
 * @param state BindCardState 包含卡號長度要求
 * @param fragment MemberBindCardFragment
 */
class CardCodeTextWatcher(
    private val state: BindCardState,
    private val fragment: MemberBindCardFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.run {
            // A non-numeric cardCode makes the watcher do nothing; this return leaves
            // onTextChanged from inside run.
            val requiredLength = state.cardCode.toIntOrNull() ?: return
            val currentLength = s.toString().length

            // 當輸入長度符合要求時，隱藏錯誤提示
            if (currentLength == requiredLength && binding.codeWarning.visibility == View.VISIBLE) {
                binding.codeWarning.visibility = View.GONE
                binding.codeInput.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_member_card_code_field
                )
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
