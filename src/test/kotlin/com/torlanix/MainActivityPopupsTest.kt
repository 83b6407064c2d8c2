/*
 * Checks the chain of popups MainActivity shows at start. Each popup comes from
 * server.state.popups or local preferences, and ActionController's class-level queue makes them
 * appear one at a time. Tests set up server state and preferences, launch MainActivity, then
 * repeatedly wait for the single popup on screen, answer it and move on. shown merges showing
 * dialog fragments with plain dialogs owned by this activity, so no popup is counted twice.
 * settled reads the controller's flags to tell when every startup check has run and nothing is
 * queued or dispatching, and most tests grant the notification permission up front so its request
 * stays out of the chain.
 */
package com.torlanix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.globalization.ReferralPreferences
import app.handlers.CmsResourceIds
import app.prefs.PopupAdPreferences
import com.torlanix.base.config.AppConfig
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.popupad.PopupAd
import com.torlanix.postnotification.PostNotificationDialog
import com.squareup.picasso.PicassoProvider
import member.MemberProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.PopupsState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class MainActivityPopupsTest : ShopTest() {

    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun clearQueue() {
        // actionQueue is reached through the class, not an activity, so it outlasts a test;
        // clearing it first keeps actions left from an earlier test out of this one.
        ActionController.actionQueue.clear()
        // Robolectric creates the manifest's providers only when they are resolved; Picasso's reads its context at once.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Starts MainActivity directly, without the welcome page, so only its own startup popups are
     * tested.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The popups on screen: shown dialog fragments, and dialogs shown by no fragment. */
    private fun shown(activity: MainActivity): List<Any> {
        // Only dialog fragments whose dialog is currently showing count.
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
        // A dialog's context may wrap the activity, so activityOf unwraps it before the identity
        // check; dialogs already counted through a fragment are left out.
        val dialogs = ShadowDialog.getShownDialogs().filter { dialog -> dialog.isShowing && activityOf(dialog.context) === activity && fragments.none { it.dialog === dialog } }
        return fragments + dialogs
    }

    /**
     * Follows baseContext through ContextWrapper layers until it reaches an Activity or a context
     * that is not a wrapper; an Activity is itself a ContextWrapper, hence the second test.
     */
    private fun activityOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

    /** Waits for the next popup, checks it is the only one on screen, and returns it. */
    private fun next(activity: MainActivity, what: String): Any {
        waitUntil(what) { shown(activity).isNotEmpty() }
        // single() fails the test if two popups show at once, which enforces the one-at-a-time
        // order.
        return shown(activity).single()
    }

    /** Presses a button of an alert dialog; the dialog handles it on the main looper. */
    private fun press(dialog: Dialog, button: Int) {
        // Both framework and AppCompat alert dialogs occur here; any other Dialog gets no click,
        // only the idle.
        when (dialog) {
            is android.app.AlertDialog -> dialog.getButton(button).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(button).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Both kinds of alert dialog put their message in the view with id android.R.id.message.
     */
    private fun message(dialog: Dialog): String = dialog.findViewById<TextView>(android.R.id.message).text.toString()

    private fun settled(activity: MainActivity) = with(activity.actionController) {
        // Every check flag must be set, the queue empty and nothing mid-dispatch; any one flag
        // alone could hold while later popups were still pending.
        appConfigLoaded && announcementLoaded && couponChecked && adChecked && tradesChecked && permissionChecked &&
            ActionController.actionQueue.isEmpty() && !dispatching
    }

    @Test
    fun startupPopupsShowOneAtATimeInQueueOrder() {
        // Each setting feeds one popup: a newer version, an announcement, a forced logout for
        // 1.4.0, a popup ad, an employee whose id 42 matches the pending referral below, and info
        // security.
        with(server.state.popups) {
            latestVersion = "9.0.0"
            announcements += PopupsState.Announcement(7, "spring-sale", "Spring sale", "Everything 20% off this week.")
            forceLogoutVersions += PopupsState.ForceLogoutVersion("1.4.0", "Please log in again.")
            popupAd = PopupsState.PopupAd(3, "${server.baseUrl}ads/3.png", 1)
            employees += PopupsState.Employee(42, "Amy", "Taipei Main Store", "AMY42")
            infoSecurityEnabled = true
        }
        ReferralPreferences(application).apply {
            hasPendingReferral = true
            pendingReferralId = 42
            pendingReferralType = 1
        }
        // A session token makes the member signed in, so the forced logout has a token to clear.
        MemberProfile(application).token = "session"
        val activity = launch()

        val update = next(activity, "the update dialog") as android.app.AlertDialog
        assertEquals(server.state.popups.appInfoMessage, message(update))
        // Declining the update lets the chain go on to the next popup.
        press(update, DialogInterface.BUTTON_NEGATIVE)

        val announcement = next(activity, "the announcement") as androidx.appcompat.app.AlertDialog
        assertEquals("Everything 20% off this week.", message(announcement))
        press(announcement, DialogInterface.BUTTON_POSITIVE)

        val logout = next(activity, "the forced logout") as android.app.AlertDialog
        assertEquals("Please log in again.", message(logout))
        press(logout, DialogInterface.BUTTON_POSITIVE)
        // The forced logout leaves the token as an empty string.
        assertEquals("", MemberProfile(application).token)

        // Confirming the app's own dialog asks the system for POST_NOTIFICATIONS. Robolectric
        // shows no system prompt, so the grant is fed back by hand through
        // onRequestPermissionsResult.
        val notification = next(activity, "the notification request") as PostNotificationDialog
        notification.dialog!!.findViewById<TextView>(CmsResourceIds.action_popup_confirm).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val referral = next(activity, "the referral popup") as NormalCustomPopup
        assertEquals(
            activity.getString(R.string.referral_popup_recorded),
            referral.dialog!!.findViewById<TextView>(CmsResourceIds.action_popup_message).text.toString(),
        )
        referral.dialog!!.findViewById<TextView>(CmsResourceIds.action_popup_confirm).performClick()

        val ad = next(activity, "the popup ad") as PopupAd
        ad.dialog!!.findViewById<android.view.View>(CmsResourceIds.popup_ad_close).performClick()

        val screenshot = next(activity, "the screenshot request") as ScreenshotRequestDialog
        screenshot.dialog!!.findViewById<TextView>(CmsResourceIds.action_popup_cancel).performClick()

        // Once the chain is done, the server holds Amy as referee, the pending flag is cleared and
        // her code AMY42 is saved locally.
        waitUntil("the queue to finish") { settled(activity) && shown(activity).isEmpty() }
        assertEquals("Amy", server.state.popups.referee?.name)
        assertTrue(!ReferralPreferences(application).hasPendingReferral)
        assertEquals("AMY42", application.getSharedPreferences("com.torlanix.referral", Context.MODE_PRIVATE).getString("com.torlanix.referral.code", null))
        assertTrue(AppConfig.isInfoSecurityEnabled)
    }

    @Test
    fun allowingNotificationsSwitchesEveryPushKindOnAndTheFirstDownloadSettingIsKept() {
        // The shop's static setting of 0 turns the first-download popup off, and the last assert
        // checks that it is stored locally as false against a default of true.
        server.state.popups.staticSettings["FirstDownload/IsShow"] = "0"
        val activity = launch()

        val notification = next(activity, "the notification request") as PostNotificationDialog
        notification.dialog!!.findViewById<TextView>(CmsResourceIds.action_popup_confirm).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val guid = app.handlers.IdManager().guid
        // The wait ends once every push kind in this device's profile is true; the next line
        // checks that the profile covers exactly the server's kinds.
        waitUntil("the push profile switched on") { server.state.popups.pushProfiles[guid]?.values?.all { it } == true }
        assertEquals(server.state.popups.pushKinds.toSet(), server.state.popups.pushProfiles[guid]!!.keys)
        assertEquals(false, coupon.service.AppPreferences(activity).preferences.getBoolean("com.is.show.firstdownload", true))
    }

    @Test
    fun popupAdShowsOnceADayUpToItsDailyCount() {
        // Granting the permission first keeps the notification request out of the chain, so the ad
        // is the only popup.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        server.state.popups.popupAd = PopupsState.PopupAd(5, "${server.baseUrl}ads/5.png", 1)

        val first = launch()
        val ad = next(first, "the popup ad") as PopupAd
        ad.dialog!!.findViewById<android.view.View>(CmsResourceIds.popup_ad_close).performClick()
        waitUntil("the first start to finish") { settled(first) && shown(first).isEmpty() }

        // A second start on the same day shows no popup once all checks have run.
        val second = launch()
        waitUntil("the second start to finish") { settled(second) }
        assertTrue(shown(second).isEmpty())

        // A new day gives the ad its daily count again.
        val prefs = PopupAdPreferences.getInstance(application)
        // Moving the stored show time back 24 hours makes the next start count as a new day.
        prefs.setPopupAdShowTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
        val third = launch()
        assertTrue(next(third, "the popup ad on the next day") is PopupAd)
    }

    @Test
    fun noPopupShowsWhenTheShopCallsForNone() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = launch()
        // The wait also needs the app's version report to reach the server, which must then hold
        // one report with versionName 1.4.2.
        waitUntil("the checks") { settled(activity) && server.state.popups.reportedVersions.isNotEmpty() }
        assertTrue(shown(activity).isEmpty())
        assertEquals(server.state.popups.reportedVersions.single()["versionName"], "1.4.2")
    }

    @Test
    fun aDisabledAppSendsTheMemberToTheStoreAndCloses() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the app disabled, its dialog is the only popup, even though an announcement is
        // queued on the server.
        server.state.popups.appEnabled = false
        server.state.popups.announcements += PopupsState.Announcement(1, "notice", "Notice", "Shop notice.")
        val activity = launch()

        val info = next(activity, "the disabled app dialog") as android.app.AlertDialog
        press(info, DialogInterface.BUTTON_POSITIVE)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The positive button opens the store page for this app's own package and finishes the
        // activity.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDisabledAppClosesWithoutTheStore() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        server.state.popups.appEnabled = false
        val activity = launch()
        // The negative button finishes the activity without starting anything.
        press(next(activity, "the disabled app dialog") as android.app.AlertDialog, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun forcedLogoutHappensOnceForItsVersion() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the app at 1.4.2, only the 1.2 entry applies; the 2.0 entry is above the installed
        // version.
        server.state.popups.forceLogoutVersions += PopupsState.ForceLogoutVersion("1.2", "Please log in again.")
        server.state.popups.forceLogoutVersions += PopupsState.ForceLogoutVersion("2.0", "Not yet.")
        val first = launch()
        val logout = next(first, "the forced logout") as android.app.AlertDialog
        assertEquals("Please log in again.", message(logout))
        press(logout, DialogInterface.BUTTON_POSITIVE)
        waitUntil("the first start to finish") { settled(first) && shown(first).isEmpty() }

        // The second start shows nothing, so the 1.2 logout counts as done once it has been
        // accepted.
        val second = launch()
        waitUntil("the second start to finish") { settled(second) }
        assertTrue(shown(second).isEmpty())
    }

    @Test
    fun aShopUsedSignedInAsksAGuestToSignIn() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // globalizationSetting is global state, so the copy that requires sign-in is set only for
        // this test and restored in finally.
        val settings = AppConfig.globalizationSetting
        AppConfig.globalizationSetting = settings.copy(isNeedLoginToUseAppisEnable = true)
        try {
            val activity = launch()
            val prompt = next(activity, "the sign-in prompt") as androidx.appcompat.app.AlertDialog
            assertTrue(prompt.window!!.decorView.findViewsWithText(activity.getString(R.string.blur_notify_dialog_message)))
            // The prompt cannot be cancelled, so its positive button is the only way on, and it
            // leads to LoginMainActivity.
            assertTrue(!shadowOf(prompt).isCancelable)
            press(prompt, DialogInterface.BUTTON_POSITIVE)
            assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            AppConfig.globalizationSetting = settings
        }
    }

    /**
     * Uses View.findViewsWithText over the tree and reports whether any view shows the text.
     */
    private fun android.view.View.findViewsWithText(text: String) =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}
