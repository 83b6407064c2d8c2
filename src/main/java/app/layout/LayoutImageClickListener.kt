package app.layout

import android.content.Intent
import android.net.Uri
import android.view.View
import app.account.view.LoginViewImpl
import com.torlanix.data.model.layout.LayoutTemplateData

/** A click on the sign-in screen's banner opens the banner's link; a banner with none does nothing. */
class LayoutImageClickListener(val id: Int, val data: LayoutTemplateData, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = data.linkUrl?.takeIf { it.isNotEmpty() } ?: return
        (target as LoginViewImpl).hostActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
