/*
 * Stores a first-download display flag from a shop static setting: the flag is false only when the
 * setting value is exactly "0", and true otherwise.
 */
package app.handlers

import com.torlanix.MainActivity
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import reactive.BaseObserver
import coupon.service.AppPreferences

internal class FirstDownloadObserver(
    private val activity: MainActivity
) : BaseObserver<ShopStaticSettingByGroupNameKeyResponse?>() {
    override fun onNext(response: ShopStaticSettingByGroupNameKeyResponse?) {
        val value = response?.data?.value
        // A null response, null data or any other value all land in the else branch and store
        // true.
        if (value == "0") {
            val preferences = AppPreferences(activity).preferences
            val editor = preferences.edit()
            editor.putBoolean("com.is.show.firstdownload", false)
            // commit writes synchronously on the calling thread.
            editor.commit()
        } else {
            val preferences = AppPreferences(activity).preferences
            val editor = preferences.edit()
            editor.putBoolean("com.is.show.firstdownload", true)
            editor.commit()
        }
    }
}
