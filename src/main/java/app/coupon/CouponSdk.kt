/*
 * Contract for an app-lifecycle-aware SDK that exposes settings and a name and runs login and
 * reward-claim flows, each reporting completion through a callback.
 */
package app.coupon

import android.app.Application
import android.content.Context

import app.lifecycle.AppLifecycleHook

interface CouponSdk : AppLifecycleHook {
    val config: AppSettings

    fun initialize(application: Application)

    fun launchLogin(context: Context, source: String, callback: () -> Unit)

    fun claimReward(context: Context, source: String, type: RewardType, callback: () -> Unit)

    val sdkName: String
}
