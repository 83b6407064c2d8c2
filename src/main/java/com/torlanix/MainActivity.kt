package com.torlanix

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import announcement.ForceLogoutVersionChecker
import app.handlers.AppUpdateClickListener
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.MarketRedirectClickListener
import app.handlers.StringResources
import app.helper.PermissionHelper
import app.helper.PermissionManager
import app.melrabex.MelraBexListener
import app.melrabex.ScreenshotDetector
import app.prefs.MainActionPrefs
import com.google.android.material.snackbar.Snackbar
import com.torlanix.ActionController.ActionType
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.popupad.PopupAd
import download.ShopAction
import prefs.AdultCensorPrefs

/** The main screen: the shop's content above the bottom navigation, and the side drawer. */
class MainActivity : NyBaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.main_activity)
        drawerLayout = findViewById(CmsResourceIds.drawer_layout)
        startActionQueue()
    }

    // Startup popup queue: the checks and popups run by MainActions, and the members its
    // observers, launchers and listeners use.

    val actionController = ActionController()

    /** Set while a queue dialog dismissed through ActionDialogDismissListener is on screen. */
    var actionDialogShowing = false

    val prefs by lazy { MainActionPrefs(this) }

    val permissionHelper by lazy { PermissionHelper(this) }

    lateinit var permissionManager: PermissionManager

    var popupAdFragment: PopupAd? = null

    var postNotificationRequested = false

    var screenshotRequested = false

    var isScreenshotPermissionRequested = false

    var forceLogoutVersionChecker: ForceLogoutVersionChecker? = null

    private var screenshotDetector: ScreenshotDetector? = null

    private val mainActions = MainActions(this)

    /** The page opened over the main screen's content, if any; null on the content itself. */
    val currentFragment: Fragment?
        get() = if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.findFragmentById(CmsResourceIds.content_frame)
        } else {
            null
        }

    private fun startActionQueue() {
        permissionManager = PermissionManager(this)
        mainActions.start()
    }

    /**
     * Runs the check made on the device (the notification permission), then lets the queue show
     * its next popup; a dialog still on screen holds it.
     */
    fun checkPendingActions() {
        if (actionDialogShowing) return
        if (!actionController.permissionChecked) {
            if (mainActions.shouldRequestPostNotification()) actionController.addAction(ActionType.NotificationPermission)
            actionController.permissionChecked = true
        }
        actionController.resume()
    }

    /** Starts watching for screenshots while this screen lives; each one brings up the alert. */
    fun initScreenshotDetection() {
        if (screenshotDetector != null) return
        val detector = ScreenshotDetector(this, MelraBexListener {
            Snackbar.make(findViewById(CmsResourceIds.content_frame), StringResources.screenshot_detected, Snackbar.LENGTH_LONG).show()
        })
        screenshotDetector = detector
        detector.register()
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                detector.job?.cancel()
            }
        })
    }

    companion object {
        /** The app is disabled: the dialog sends the member to the store (or the shop's download page) and closes the app. */
        @JvmStatic
        fun showAppInfoDialog(activity: MainActivity, message: String, forceUpdate: Boolean, builder: AlertDialog.Builder, callback: ShopAction) {
            val useDownloadController = AdultCensorPrefs.get(activity).nonGooglePlay
            builder.setMessage(message)
                .setPositiveButton(StringResources.app_disable_confirm, MarketRedirectClickListener(useDownloadController, callback, activity.packageName, activity))
                .setCancelable(!forceUpdate)
            activity.actionDialogShowing = true
            builder.show()
        }

        /** A newer version is out: the dialog offers the update, and a forced update can't be put off. */
        @JvmStatic
        fun showAppUpdateDialog(activity: MainActivity, message: String, forceUpdate: Boolean, builder: AlertDialog.Builder, callback: ShopAction) {
            val useDownloadController = AdultCensorPrefs.get(activity).nonGooglePlay
            builder.setMessage(message)
                .setPositiveButton(StringResources.app_update_confirm, AppUpdateClickListener(useDownloadController, callback, activity.packageName, activity))
                .setCancelable(!forceUpdate)
            if (!forceUpdate) builder.setNegativeButton(StringResources.app_update_later, null)
            activity.actionDialogShowing = true
            builder.show()
        }
    }
}
