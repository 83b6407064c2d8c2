/*
 * Shows the popup ad carried by the event. Before showing it, PopupAdPreferences records the ad
 * id, the current time and one fewer remaining show.
 */
package app.handlers

import app.prefs.PopupAdPreferences
import com.torlanix.MainActivity
import com.torlanix.popupad.PopupAd

class PopupAdLauncher(
    private val activity: MainActivity,
) : (PopupAdEvent) -> Unit {

    override fun invoke(event: PopupAdEvent) { with(activity) {
        val adData = event.popupAd
        val prefs = PopupAdPreferences.getInstance(this)
        prefs.lastAdId = adData.adId
        prefs.setPopupAdShowTime(System.currentTimeMillis())
        // The decrement has no floor here, so a count of 0 becomes -1.
        prefs.remainingShowCount = prefs.remainingShowCount - 1

        PopupAd.newInstance(adData).also { dialog ->
            popupAdFragment = dialog
            dialog.setDismissListener(PopupAdDismissListener(this))
            // The dialog is shown through the activity's popupAdFragment field, set just above, so
            // the activity keeps a reference to the visible ad.
            popupAdFragment?.show(supportFragmentManager, "")
        }
    }}

}
