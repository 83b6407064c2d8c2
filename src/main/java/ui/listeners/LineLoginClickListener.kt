/*
 * Runs the login button's own click listener first, then the optional outside listener, with the
 * same view.
 */
package ui.listeners

import android.view.View
import com.torlanix.base.ui.component.LineLoginButton

class LineLoginClickListener(
        val loginButton: LineLoginButton,
        val outsideClickListener: View.OnClickListener?) : View.OnClickListener {

    override fun onClick(v: View) {
        loginButton.loginClickListener.onClick(v)
        outsideClickListener?.onClick(v)
    }
}
