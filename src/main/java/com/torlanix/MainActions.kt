/*
 * Works through the activity's ActionController: start first attaches an observer to each of the
 * controller's event streams. It then launches the checks and loads that add actions to the queue
 * and set the controller's loaded and checked flags. The controller releases one action at a time
 * through those streams, and a fetch that fails inside a show method calls resume itself. Every
 * subscription goes into one CompositeDisposable, which is cleared when the activity is destroyed.
 */
package com.torlanix

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import announcement.AnnouncementPreferences
import announcement.ForceLogoutVersionChecker
import app.globalization.ReferralPreferences
import app.handlers.ActionDialogDismissListener
import app.handlers.AnnouncementEvent
import app.handlers.AppInfoDialogObserver
import app.handlers.AppInfoUpdateObserver
import app.handlers.AppVersionSaveObserver
import app.handlers.BlurNotifyDialogLauncher
import app.handlers.BrivaNorEvent
import app.handlers.EcouponDialogLauncher
import app.handlers.FirstDownloadObserver
import app.handlers.MapperFunction
import app.handlers.NotificationPermissionEvent
import app.handlers.PopupAdLauncher
import app.handlers.PopupAdEvent
import app.handlers.PopupAdMapper
import app.handlers.PostNotificationLauncher
import app.handlers.ReferralCodeEvent
import app.handlers.ScreenshotDialogLauncher
import app.handlers.ScreenshotEvent
import app.handlers.ShowForceLogout
import app.handlers.StringResources
import com.torlanix.ActionController.ActionType
import app.network.DataResponse
import app.renrovex.CouponData
import app.renrovex.ECouponListMapper
import app.renrovex.MainScreenHelper
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.ECouponListQuery
import io.reactivex.schedulers.Schedulers
import member.FeatureFlags
import network.GraphQLQueries
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.data.model.app.AppVersionReport
import com.torlanix.data.model.referee.RefereeInsertRequest
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.popupad.PopupAdWrapper
import dialog.DialogHelper
import download.ShopAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import reporting.ErrorReporter
import services.ServiceLocator
import ui.dialog.DialogUtils
import app.handlers.DialogClickHandler

/**
 * The main screen's startup popups: runs the checks that fill the action controller's queue, and
 * shows each popup the queue hands out. Each popup ends with the controller's resume, so the next
 * one shows.
 */
class MainActions(private val activity: MainActivity) {

    /**
     * A getter, not a stored field, so each use reads whatever controller the activity holds at
     * that moment.
     */
    private val controller get() = activity.actionController

    /**
     * Holds every request started here; it is cleared on destroy so their callbacks no longer run.
     */
    private val disposables = CompositeDisposable()

    /** What the app status check found, read when the queue reaches AppDisable. */
    private var shopStatus: ShopStatus? = null

    /**
     * Observers are attached before any check runs, so an action a check adds already has a
     * listener; the synchronous flags are set next, the requests start after them, and
     * checkPendingActions comes last.
     */
    fun start() {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = disposables.clear()
        })
        observeEvents()
        // The queue's trades order and coupon checks are not run by the main screen yet.
        checkLogin()
        // These flags are set without running a check, so the controller doesn't wait on the
        // referral or screenshot checks.
        controller.referralChecked = true
        controller.screenshotChecked = true
        checkAppStatus()
        reportAppVersion()
        loadAnnouncements()
        loadPopupAd()
        loadReferral()
        loadVipSettings()
        loadFirstDownloadSetting()
        loadCoupons()
        activity.checkPendingActions()
    }

    /** Whether the notification permission is to be asked for: Android 13 and later, not held and never asked. */
    fun shouldRequestPostNotification(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !activity.permissionHelper.hasPermissions(Manifest.permission.POST_NOTIFICATIONS) &&
            !activity.postNotificationRequested &&
            !activity.prefs.isPostNotificationRequested()

    /**
     * Each stream is observed against the activity's lifecycle. Payloads are cast to the type each
     * popup expects, and any other type throws ClassCastException. Force login, notification
     * permission and screenshot ignore the payload and pass a fixed event.
     */
    private fun observeEvents() {
        controller.appDisableEvents.value.observe(activity) { showAppStatus() }
        controller.announcementEvents.value.observe(activity) { showAnnouncement(it as AnnouncementEvent) }
        controller.forceLogoutEvents.value.observe(activity) { showForceLogout(it as ShowForceLogout) }
        controller.forceLoginEvents.value.observe(activity) { BlurNotifyDialogLauncher(activity).invoke(BrivaNorEvent) }
        controller.referralEvents.value.observe(activity) { showReferral(it as ReferralCodeEvent) }
        controller.adEvents.value.observe(activity) { PopupAdLauncher(activity).invoke(it as PopupAdEvent) }
        controller.notificationPermissionEvents.value.observe(activity) { PostNotificationLauncher(activity).invoke(NotificationPermissionEvent) }
        controller.screenshotEvents.value.observe(activity) { ScreenshotDialogLauncher(activity).invoke(ScreenshotEvent) }
        controller.couponEvents.value.observe(activity) { EcouponDialogLauncher(activity).invoke(it as CouponData) }
    }

    /** A shop used signed in only (its globalization settings' isNeedLoginToUseApp) asks a guest to sign in. */
    private fun checkLogin() {
        // Example: a shop that needs sign-in, opened by a guest, adds ForceLogin; a signed-in
        // member, or a shop open to guests, adds nothing. loginChecked is set either way.
        if (AppConfig.globalizationSetting.isNeedLoginToUseAppisEnable && !FeatureFlags.isLoggedIn()) {
            controller.addAction(ActionType.ForceLogin)
        }
        controller.loginChecked = true
    }

    /**
     * Both outcomes set appConfigLoaded and call dispatchNext, so a failed status request doesn't
     * hold the queue; on failure no AppDisable is added.
     */
    private fun checkAppStatus() {
        disposables.add(
            ActionRepository.getShopStatus().observeOn(AndroidSchedulers.mainThread()).subscribe({ status ->
                shopStatus = status
                // Example: an enabled shop with LatestVersion 5.2.0 and this app at 5.1.3 still
                // adds AppDisable, which showAppStatus then presents as an update.
                if (!status.IsEnable || isNewer(status.LatestVersion, AppConfig.getAppVersion())) {
                    controller.addAction(ActionType.AppDisable)
                }
                controller.appConfigLoaded = true
                controller.dispatchNext()
            }, { error ->
                ErrorReporter.report(error)
                controller.appConfigLoaded = true
                controller.dispatchNext()
            }),
        )
    }

    /**
     * Both strings go through ForceLogoutVersionChecker's parser; a positive comparison means
     * version is ahead of than.
     */
    private fun isNewer(version: String, than: String): Boolean =
        ForceLogoutVersionChecker.compareVersions(
            ForceLogoutVersionChecker.parseVersion(version),
            ForceLogoutVersionChecker.parseVersion(than),
        ) > 0

    /** Reports this app version to the shop once after each upgrade. */
    private fun reportAppVersion() {
        @Suppress("DEPRECATION")
        val versionCode = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        // The -1 default means a first run always reports; a stored code equal to this one skips
        // the request.
        if (activity.prefs.sharedPreferences.getInt("lastUpgradedAppVersion", -1) == versionCode) return
        disposables.add(
            ActionRepository.saveAppVersion(AppVersionReport(versionCode, AppConfig.getAppVersion())).toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AppVersionSaveObserver(activity, versionCode)),
        )
    }

    /**
     * Reads the shopStatus that checkAppStatus stored. Only an explicit IsEnable of false counts
     * as disabled, so an enabled shop, or a null status, gets the update title.
     */
    private fun showAppStatus() {
        val disabled = shopStatus?.IsEnable == false
        val builder = AlertDialog.Builder(activity)
            .setTitle(if (disabled) StringResources.app_disable_title else StringResources.app_update_title)
            .setOnDismissListener(ActionDialogDismissListener(activity))
        // App info is fetched before the dialog shows; the disabled case gets
        // AppInfoDialogObserver and the update case AppInfoUpdateObserver, both built on the same
        // builder and its dismiss listener.
        val info = ActionRepository.getAppInfo().toObservable().observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            if (disabled) {
                info.subscribeWith(AppInfoDialogObserver(activity, builder, ShopAction(activity)))
            } else {
                info.subscribeWith(AppInfoUpdateObserver(activity, builder, ShopAction(activity)))
            },
        )
    }

    /**
     * On error, both loaded flags are set and dispatchNext is called, so a failed load still lets
     * the queue advance; doOnError runs before the observer's own onError.
     */
    private fun loadAnnouncements() {
        disposables.add(
            ActionRepository.getAnnouncements().toObservable().observeOn(AndroidSchedulers.mainThread())
                // The force-logout versions come with the announcements.
                .doOnNext { controller.forceLogoutLoaded = true }
                .doOnError {
                    controller.announcementLoaded = true
                    controller.forceLogoutLoaded = true
                    controller.dispatchNext()
                }
                .subscribeWith(AnnouncementObserver(activity)),
        )
    }

    /**
     * The code is marked shown before the dialog opens; if the fetch fails, the error is reported
     * and resume lets the next popup through.
     */
    private fun showAnnouncement(event: AnnouncementEvent) {
        disposables.add(
            ActionRepository.getAnnouncement(event.announcementId).observeOn(AndroidSchedulers.mainThread()).subscribe({ announcement ->
                AnnouncementPreferences(activity).setShown(event.announcementCode)
                DialogUtils.showTitledDialog(activity, announcement.title, announcement.content, DialogClickHandler(activity, 0))
            }, { error ->
                ErrorReporter.report(error)
                controller.resume()
            }),
        )
    }

    /**
     * On the dialog's click, the steps run in this order: log out, record this app version as the
     * force-logout version, then resume.
     */
    private fun showForceLogout(event: ShowForceLogout) {
        DialogHelper.showSimpleDialog(activity, event.message) { _, _ ->
            ServiceLocator.getInstance().loginManager().logout()
            ServiceLocator.getInstance().getAppSettings().setForceLogoutVersion(AppConfig.getAppVersion())
            controller.resume()
        }
    }

    /**
     * The mapper's result is typed Any and cast to PopupAdWrapper; a result of any other type
     * fails the stream with ClassCastException, which reaches PopupAdSubscriber.
     */
    private fun loadPopupAd() {
        disposables.add(
            ActionRepository.getPopupAd().toFlowable()
                .map<Any>(PopupAdMapper(MapperFunction()))
                .cast(PopupAdWrapper::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PopupAdSubscriber(activity)),
        )
    }

    /** Records the referral the app was opened with, if one waits; the shop's answer is shown to the member. */
    private fun loadReferral() {
        val referral = ReferralPreferences(activity)
        // With nothing pending, tradesChecked is set and no request is made.
        if (!referral.hasPendingReferral) {
            controller.tradesChecked = true
            return
        }
        val request = RefereeInsertRequest(referral.pendingReferralId, referral.pendingReferralType)
        // The shop's answer is mapped with the referee id, cast to EmployeeReferralData and
        // handed, with the referral preferences, to ActionDataSubscriber.
        disposables.add(
            ActionRepository.insertReferee(request).toFlowable()
                .map(brivanor.rx.RefereeInsertMapper(brivanor.rx.RefereeInsertMapFunction(request.refereeId)))
                .cast(nm.EmployeeReferralData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ActionDataSubscriber(activity, referral)),
        )
    }

    private fun showReferral(event: ReferralCodeEvent) {
        val data = event.referralCode
        // A redeemable code gets the recorded message; otherwise the member gets the
        // already-referred message, which names data.locationName.
        val message = if (data.isRedeemable) {
            activity.getString(StringResources.referral_popup_recorded)
        } else {
            activity.getString(StringResources.referral_popup_already_referred, data.locationName)
        }
        NormalCustomPopup.newInstance(activity.getString(StringResources.referral_popup_title), message).apply {
            dismissListener = { controller.resume() }
            // Qualified because apply makes the popup the innermost receiver; the label picks
            // MainActions' MainActivity over any activity member of the popup.
            show(this@MainActions.activity.supportFragmentManager, "NormalCustomPopup")
        }
    }

    /**
     * Offers the member the e-coupons the shop gives on the main screen: several open the coupon
     * list, one its detail. Several are offered once; a drawn coupon once each.
     */
    private fun loadCoupons() {
        // Signed-out visitors get no query, and no Coupon action is added.
        if (!FeatureFlags.isLoggedIn()) return
        val helper = MainScreenHelper().apply { helperActivity = activity }
        disposables.add(
            GraphQLQueries.rxQuery(ECouponListQuery(AppConfig.getShopId()))
                .map { ECouponListMapper(DataResponse(it.data)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ coupons ->
                    val drawn = helper.ecouponShopList?.ShopECouponList.orEmpty().flatMap { it.ECouponList.orEmpty() }.map { it.Id }
                    // Example: three coupons with the first-download dialog not yet shown give
                    // ECouponDownload(first, 3); a single coupon whose Id is not among the drawn
                    // ids gives ECouponDrawOut. No coupons, a single drawn coupon, or several
                    // coupons once that dialog has shown return without an action.
                    val coupon = when {
                        coupons.size > 1 && !helper.isECouponFirstDownloadDialogShowed() -> CouponData.ECouponDownload(coupons.first(), coupons.size)
                        coupons.size == 1 && coupons.first().Id !in drawn -> CouponData.ECouponDrawOut(coupons.first())
                        else -> return@subscribe
                    }
                    // The chosen coupon is passed through ActionController's shared coupon field,
                    // then the action is queued and dispatchNext tries to show it. Errors are only
                    // reported, and no queue flag is set.
                    ActionController.coupon = coupon
                    controller.addAction(ActionType.Coupon)
                    controller.dispatchNext()
                }, ErrorReporter::report),
        )
    }

    /** Keeps whether the shop shows its first-download page. */
    private fun loadFirstDownloadSetting() {
        disposables.add(
            ActionRepository.getFirstDownloadSetting().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FirstDownloadObserver(activity)),
        )
    }

    /**
     * VipSettingsSubscriber gets the VIP member display settings on the main thread; no queue flag
     * is touched here.
     */
    private fun loadVipSettings() {
        disposables.add(
            ActionRepository.getVipMemberDisplaySettings().toFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(VipSettingsSubscriber(activity)),
        )
    }
}
