/*
 * Opens the shop's app download page in whatever app views web links.
 */
package download

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.torlanix.base.config.AppConfig

/**
 * The download controller of an app that is not distributed through Google Play: it opens the
 * shop's download page of the app, where the newest package is offered.
 */
class ShopAction(private val activity: Activity) {

    fun execute() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl())))
    }

    private fun downloadUrl(): String {
        val webServer = AppConfig.webHost()
        // Adds a slash only when the host lacks one, then appends the path with the shop's id, for
        // example shopId=12.
        return (if (webServer.endsWith("/")) webServer else "$webServer/") + "app/download?shopId=${AppConfig.getShopId()}"
    }
}
