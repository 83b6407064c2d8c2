/*
 * Decides whether a popup ad is queued as an Ad action, then advances the activity's action queue
 * in every case. An ad is considered only when the current fragment is not visible and the wrapper
 * has an image URL. The remaining-show count stored in PopupAdPreferences limits how often the
 * same ad id reappears on one day. Both paths set couponChecked before dispatchNext.
 */
package com.torlanix

import com.torlanix.ActionController.ActionType
import com.torlanix.popupad.PopupAdWrapper
import app.prefs.PopupAdPreferences
import g5.BaseSubscriber
import java.util.Calendar

class PopupAdSubscriber(
    @JvmField val activity: MainActivity,
) : BaseSubscriber<PopupAdWrapper>() {

    override fun onNext(popupAdWrapper: PopupAdWrapper) {
        activity.actionController.couponChecked = true

        val preferences = PopupAdPreferences.getInstance(activity)
        val fragment = activity.currentFragment
        // The check `!= true` also passes when currentFragment is null.
        if (fragment?.isVisible != true) {
            if (
                popupAdWrapper.imageUrl.isNotEmpty()
            ) {
                val equals =
                    preferences.lastAdId ==
                        popupAdWrapper.adId
                val dailyCount: Int = popupAdWrapper.dailyDisplayCount
                var showAd = true
                // A new ad id, no recorded show time or a different day each reset
                // remainingShowCount to the wrapper's dailyDisplayCount and show the ad. For
                // example, the same id shown earlier today with a count of 0 is skipped, and with
                // a count of 2 it is shown.
                if (equals) {
                    val lastShowMillis =
                        preferences.sharedPreferences.getLong("com.torlanix.shareprefs.popup.ad.last.show.time", 0L)
                    // A stored 0 counts as never shown.
                    val lastShowTime: Long? = if (lastShowMillis == 0L) null else lastShowMillis
                    if (lastShowTime != null) {
                        // Days are matched by DAY_OF_YEAR in the default time zone.
                        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        val lastShow = Calendar.getInstance()
                        lastShow.timeInMillis = lastShowTime
                        if (today == lastShow.get(Calendar.DAY_OF_YEAR)) {
                            // Already shown today: only show again while showings remain
                            if (preferences.remainingShowCount <= 0) {
                                showAd = false
                            }
                        } else {
                            preferences.remainingShowCount = dailyCount
                        }
                    } else {
                        preferences.remainingShowCount = dailyCount
                    }
                } else {
                    preferences.remainingShowCount = dailyCount
                }
                if (showAd) {
                    ActionController.popupAd = popupAdWrapper
                    activity.actionController.addAction(
                        ActionType.Ad,
                    )
                }
            }
        }
        activity.actionController.dispatchNext()
    }

    override fun onError(throwable: Throwable) {
        activity.actionController.couponChecked = true
        activity.actionController.dispatchNext()
    }
}
