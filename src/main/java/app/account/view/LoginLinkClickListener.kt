package app.account.view

import android.content.Intent
import android.net.Uri
import android.view.View
import com.torlanix.base.config.AppConfig

/** The terms under the sign-in button: 1 opens the member rights page, anything else the privacy policy. */
class LoginLinkClickListener(private val view: LoginViewImpl, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val page = if (id == 1) "V2/Member/Rights" else "V2/Privacy"
        val base = AppConfig.webServer.let { if (it.endsWith("/")) it else "$it/" }
        view.hostActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(base + page)))
    }
}
