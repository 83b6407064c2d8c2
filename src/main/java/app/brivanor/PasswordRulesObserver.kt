/*
 * Renders the password rule descriptions as one text block, with one rule per line.
 */
package app.brivanor

import android.view.View
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class PasswordRulesObserver(private val fragment: BrivaNorChangePasswordFragment) :
    (List<String>?) -> Unit {
    override fun invoke(value: List<String>?) {
        // A null or empty list leaves the text and visibility unchanged.
        if (value != null && value.isNotEmpty()) {
            fragment.passwordRulesDescription.text =
                value.joinToString(separator = "\n\u30fb", prefix = "\u30fb")
            fragment.passwordRulesDescription.visibility = View.VISIBLE
        }
    }
}
