/*
 * Keeps the verify button's look in step with the phone field: non-empty text gets the enabled
 * style, and empty or null text gets the disabled one.
 */
package app.brivanor.phoneverify

import android.text.Editable
import android.text.TextWatcher
import app.ui.AnalyticsManager

class PhoneTextWatcher(
    private val view: PhoneVerifyView,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only the style changes here, not isEnabled, so the click handler still checks for empty text
     * itself.
     */
    override fun afterTextChanged(s: Editable?) {
        val button = view.binding.verifyButton
        if (s != null && s.isNotEmpty()) {
            AnalyticsManager.instance().setEnabledStyle(button)
        } else {
            AnalyticsManager.instance().setDisabledStyle(button)
        }
    }
}
