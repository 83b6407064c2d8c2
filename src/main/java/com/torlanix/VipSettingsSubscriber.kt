/*
 * Copies VIP member display settings from a subscription into AppConfig, then advances the
 * activity's action queue. Non-null data sets the membership card, stored value, wallet and stamp
 * point settings and stores the whole object as JSON. Null data leaves those settings unchanged
 * and counts info security as disabled. With info security on, a MelraBex action is queued only
 * when the screenshot permission was neither requested before nor is already held.
 */
package com.torlanix

import com.google.gson.Gson
import com.torlanix.ActionController.ActionType
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import g5.BaseSubscriber
import app.helper.PermissionHelper

class VipSettingsSubscriber(
    @JvmField val activity: MainActivity,
) : BaseSubscriber<VIPMemberDisplaySettingsData?>() {

    override fun onNext(data: VIPMemberDisplaySettingsData?) {
        // The let block yields IsInfoSecurityEnable, and the elvis operator turns null data into
        // false.
        val isInfoSecurityEnabled = data?.let {
            AppConfig.setMembershipCardEnabled(
                it.isEnableMembershipCard,
            )
            AppConfig.setStoredValueEnabled(
                it.isEnableStoredValue,
            )
            AppConfig.setWalletSetting(it.walletSettingData)
            AppConfig.setStampPointEnabled(it.isEnableStampPoint)
            AppConfig.setVipMemberDisplaySettings(
                Gson().toJson(it),
            )
            it.IsInfoSecurityEnable
        } ?: false
        AppConfig.isInfoSecurityEnabled = isInfoSecurityEnabled
        if (isInfoSecurityEnabled) {
            // The stored flag defaults to false when absent, and is copied to the activity before
            // the check.
            activity.isScreenshotPermissionRequested = activity.prefs
                .sharedPreferences.getBoolean("com.torlanix.reuqest.screenshot.detect.permission", false)
            val hasPermission = activity.permissionHelper.hasPermissions(
                *PermissionHelper.SCREENSHOT_PERMISSIONS,
            )
            if (!activity.isScreenshotPermissionRequested &&
                !hasPermission
            ) {
                activity.actionController.addAction(
                    ActionType.MelraBex,
                )
            }
        }
        // adChecked is set on both paths before dispatchNext.
        activity.actionController.adChecked = true
        activity.actionController.dispatchNext()
    }

    override fun onError(throwable: Throwable) {
        activity.actionController.adChecked = true
        activity.actionController.dispatchNext()
    }
}
