/*
 * Shows the password length rule filled with the minimum and maximum, or hides the line when no
 * limits are known.
 */
package app.brivanor

import android.view.View
import app.handlers.StringResources
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class PasswordLengthRuleObserver(private val fragment: BrivaNorChangePasswordFragment) :
    (RegexNumbers?) -> Unit {
    override fun invoke(value: RegexNumbers?) {
        if (value != null) {
            fragment.passwordLengthRule.text = "\u30fb" +
                fragment.getString(
                    StringResources.brivanor_change_password_rules_length,
                    value.minNumber.toString(),
                    value.maxNumber.toString()
                )
            fragment.passwordLengthRule.visibility = View.VISIBLE
        } else {
            fragment.passwordLengthRule.visibility = View.GONE
        }
    }
}
