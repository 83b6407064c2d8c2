/*
 * On a dialog click, either runs the supplied download action, or opens the store listing for the
 * package and finishes the activity.
 */
package app.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.MainActivity
import download.ShopAction

class MarketRedirectClickListener(
    private val useDownloadController: Boolean,
    private val downloadController: ShopAction,
    private val packageName: String,
    private val activity: MainActivity,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) { with(activity) {
        if (useDownloadController) {
            downloadController.execute()
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$packageName")
            startActivity(intent)
            // Finishing only on the store path closes this screen once the store is opened; the
            // download path keeps the activity alive.
            finish()
        }
    }}

}
