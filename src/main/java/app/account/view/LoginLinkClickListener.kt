/*
 * Passes whether id equals 1 to AppUtils.open with the host activity, so every other id, 0
 * included, gives false.
 */
package app.account.view

import android.view.View
import com.torlanix.utils.AppUtils

/** The terms under the sign-in button: 1 opens the member rights page, anything else the privacy policy. */
class LoginLinkClickListener(private val view: LoginViewImpl, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) = AppUtils.open(view.hostActivity, id == 1)
}
