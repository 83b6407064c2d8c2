/*
 * Maps the keyboard's Done action to the presenter's country-code click, which reports the
 * selection or flags an input error.
 */
package dialog2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class PhoneEditorActionListener(val phoneView: PhoneInputViewImpl) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        phoneView.apply {
            // Returning false for any other action leaves it to default handling.
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onCountryCodeClick()
                true
            } else {
                false
            }
        }
    }
}
