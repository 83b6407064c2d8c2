/*
 * Once the save call emits its return code, stores the given version code under
 * lastUpgradedAppVersion in the activity's shared preferences.
 */
package app.handlers

import com.torlanix.MainActivity
import com.torlanix.data.model.apiresponse.ReturnCode
import reactive.BaseObserver

internal class AppVersionSaveObserver(
    private val activity: MainActivity,
    private val versionCode: Int
) : BaseObserver<ReturnCode>() {
    override fun onNext(value: ReturnCode) {
        val editor = activity.prefs.sharedPreferences.edit()
        editor.putInt("lastUpgradedAppVersion", versionCode)
        editor.apply()
    }
}
