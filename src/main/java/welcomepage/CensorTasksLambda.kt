/*
 * Launches one coroutine that refreshes adult-censor data only when the previous censor mode is 1.
 * It first fetches and stores the non-Google-Play status, and stops if that status is true.
 * Otherwise it fetches censor info and writes it into AdultCensorState and its shared preferences.
 */
package welcomepage

import app.helper.AdultCensorState
import prefs.AdultCensorPrefs
import common.AsyncScope

class CensorTasksLambda(
        private val prevAdultCensorState: AdultCensorState,
        private val viewModel: WelcomePageViewModel
) : Function1<AsyncScope, Unit> {
    override fun invoke(asyncScope: AsyncScope) {
        asyncScope.launch {
            viewModel.repository.apply {

                // Any mode other than 1 skips both repository calls; return@launch ends only this
                // coroutine.
                if ( prevAdultCensorState.censorMode != 1) {
                    return@launch
                }

                val isNonGooglePlay = viewModel.repository.getNonGooglePlay()
                isNonGooglePlay?.also {
                    AdultCensorPrefs.get(context).apply {
                        appVersion = it.appVersion
                        updateTime = it.updateTime
                        nonGooglePlay = it.isNonGooglePlay
                    }
                }
                // A null result falls back to false, so only an explicit true stops before the
                // censor-info fetch.
                if ( isNonGooglePlay?.isNonGooglePlay ?: false) {
                    return@launch
                }

                val censorInfo = viewModel.repository.getCensorInfo()
                val versionCode = censorInfo.versionCode
                val expireTime = censorInfo.expireTime
                val cancelable = censorInfo.isCancelable

                AdultCensorState.apply {
                    this.expireTime = expireTime
                    this.versionCode = versionCode
                    this.cancelable = cancelable
                    // Each value gets its own edit and synchronous commit, so the three keys are
                    // not saved together as one change.
                    getSharedPreference().getSharedPreferences().edit().putInt("com.torlanix.adultcensor.expiretime", expireTime).commit()
                    getSharedPreference().getSharedPreferences().edit().putInt("com.torlanix.adultcensor.versioncode", versionCode).commit()
                    getSharedPreference().getSharedPreferences().edit().putBoolean("com.torlanix.adultcensor.cancelable", cancelable).commit()
                }
            }
        }
    }
}
