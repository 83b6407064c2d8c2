/*
 * Hosts the main screen. On create it either hands the whole window to the design cloud's compose
 * home, or it inflates the main layout, wires up the drawer toggle and bottom navigation, and on a
 * fresh start shows the home fragment and opens any push message or link the launching intent
 * carries. Both paths then start the action queue: the PermissionManager is created first, then
 * MainActions starts, and its requests come back through ActionCallback so that ActionController
 * shows one popup at a time. The companion's dialogs set actionDialogShowing, which holds the
 * queue until that dialog is dismissed. Wallet entries in the navigation and wallet links both use
 * the launcher held by walletHostObserver.
 */
package com.torlanix

import app.handlers.ChecksumDialogClickListener
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import a6.FragmentNavigator
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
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
import app.melrabex.ScreenshotAlert
import app.melrabex.ScreenshotDetector
import app.prefs.MainActionPrefs
import com.torlanix.ActionController.ActionType
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.popupad.PopupAd
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.shopapp.theme.ShopHomeThemeFragment
import download.ShopAction
import n5.ActivityBackPressedRegistry
import prefs.AdultCensorPrefs
import com.quasatra.app.androiduicore.presentation.dcViewModels
import common.IntentHandler
import composeutils.ComposeUtils
import app.quasatra.ui.QuasaTraAppProvider
import wallet.WalletDeepLinkHandler
import wallet.WalletHostObserver
import wallet.WalletLauncher
import wallet.WalletPage
import wallet.WalletPageListener
import com.torlanix.views.NyBottomNavigationView

/**
 * The main screen: the shop's content above the bottom navigation, and the side drawer. The
 * navigation's wallet actions open their wallet page through it (WalletPageListener).
 */
class MainActivity : NyBaseDrawerActivity(), ActionCallback, WalletPageListener {

    /** The press-back-twice rule: set by a first press on a root tab, cleared two seconds later. */
    class ExitConfirmState {
        var isExitPending = false
    }

    /**
     * A new instance comes with each activity instance, so a pending exit does not survive
     * recreation.
     */
    val exitConfirmState = ExitConfirmState()

    /**
     * Stays null on the design cloud home, and onOptionsItemSelected then falls straight through
     * to the base class.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    /** Builds the payments wallet's launcher when this screen is created. */
    private val walletHostObserver = WalletHostObserver(this)

    /** The launcher of the payments wallet, which the wallet's entries open it with. */
    fun walletLauncher(): WalletLauncher = walletHostObserver.getSdk()

    /** A wallet action of the navigation: the wallet opens on its page. */
    override fun onPageSelected(page: WalletPage) = WalletLauncher.WalletNavigator.launchFromDefault(walletLauncher(), page)

    /** The handlers of the links the app is opened with: a wallet link opens the wallet. */
    private val intentHandlers: List<IntentHandler> by lazy { listOf(WalletDeepLinkHandler(walletLauncher())) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The design cloud home returns early, so no main layout, drawer or bottom navigation is
        // set up and drawerToggle stays null. showDesignCloudHome handles the intent and starts
        // the queue itself.
        if (AppConfig.getDisplayConfig().homeStyle == DESIGN_CLOUD_HOME) return showDesignCloudHome(savedInstanceState)
        setContentView(LayoutResources.main_activity)
        // The bottom navigation's wallet entries call back into onPageSelected.
        findViewById<NyBottomNavigationView>(CmsResourceIds.bottom_navigation).setOnWalletPageClickListener(this)
        title = AppConfig.shopName
        // Built after setContentView, because NyBaseDrawerActivity's setContentView is what finds
        // drawerLayout. If the layout has no drawer, the toggle gets null and no drawer listener
        // is added.
        drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            StringResources.navigation_drawer_open,
            StringResources.navigation_drawer_close,
        ).also {
            drawerLayout?.addDrawerListener(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Matches the indicator to whether the drawer is open right now, instead of waiting
            // for the drawer's first move.
            it.syncState()
        }
        // Only a fresh start shows home and acts on the intent. After recreation the fragment
        // manager restores the content, and the intent's target was already opened the first time.
        if (savedInstanceState == null) {
            showHome()
            openNotifyTarget(intent)
            openLink(intent)
        }
        // Runs on every create, recreation included, so the queue and its PermissionManager are
        // rebuilt around the new activity.
        startActionQueue()
        ActivityBackPressedRegistry.register(this, BackPressedFunction(this))
    }

    /**
     * The toggle consumes the home button to open or close the drawer. Any other item, or a null
     * toggle, goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        drawerToggle?.onOptionsItemSelected(item) == true || super.onOptionsItemSelected(item)

    /**
     * An intent delivered to the running screen is handled like a launch intent, except that home
     * is not shown again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openNotifyTarget(intent)
        openLink(intent)
    }

    private fun openLink(intent: Intent?) {
        // Of the handlers that accept the intent, the one with the highest priority handles it,
        // and the action it returns runs at once. A null action, or no accepting handler, does
        // nothing; with only the wallet handler listed, a non-wallet link is ignored.
        intentHandlers.filter { it.canHandle(intent) }.maxByOrNull { it.getPriority() }?.handle(intent)?.invoke()
    }

    /** Opens the target of the tapped push message the intent carries, as the router's determiners find it; an unknown target stays on the main screen. */
    private fun openNotifyTarget(intent: Intent?) {
        // Without the message extra (a null intent or a normal launch) nothing happens.
        val message = intent?.getParcelableExtra<NotifyMessage>("com.torlanix.gcm.notify.message") ?: return
        // If determine finds no route it returns null, and the user stays on this screen.
        RouterHelper.determine(this, message)?.navigate(this, null)
    }

    /**
     * The shop's home as the design cloud's main page, with its own bars, in place of the main
     * screen's content, its drawer and bottom navigation (layout_setting's homeStyle "DesignCloud").
     */
    private fun showDesignCloudHome(savedInstanceState: Bundle?) {
        // The compose page draws its own bars, so the action bar is hidden.
        supportActionBar?.hide()
        ComposeUtils.setComposeContent(this) {
            // Nothing is composed while the view models' value is null.
            dcViewModels(this, QuasaTraAppProvider.getApp(), "/").value?.let { ComposeContentLambda(this, it)() }
        }
        if (savedInstanceState == null) {
            openNotifyTarget(intent)
            openLink(intent)
        }
        startActionQueue()
    }

    fun showHome() {
        FragmentNavigator().also {
            // Only THEME_HOME gets the theme fragment. Every other style, an unknown one included,
            // gets ShopMainFragmentV2.
            it.fragment = if (AppConfig.getDisplayConfig().homeStyle == THEME_HOME) ShopHomeThemeFragment() else ShopMainFragmentV2()
            it.containerId = CmsResourceIds.content_frame
        }.navigate(this)
    }

    // Startup popup queue: the checks and popups run by MainActions, and the members its
    // observers, launchers and listeners use.

    val actionController = ActionController()

    /** Set while a queue dialog dismissed through ActionDialogDismissListener is on screen. */
    var actionDialogShowing = false

    val prefs by lazy { MainActionPrefs(this) }

    val permissionHelper by lazy { PermissionHelper(this) }

    /**
     * Assigned in startActionQueue; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: PermissionManager

    var popupAdFragment: PopupAd? = null

    var postNotificationRequested = false

    var screenshotRequested = false

    var isScreenshotPermissionRequested = false

    var forceLogoutVersionChecker: ForceLogoutVersionChecker? = null

    /**
     * Kept so that initScreenshotDetection registers only one detector.
     */
    private var screenshotDetector: ScreenshotDetector? = null

    /**
     * Built when the activity is constructed, but it only starts when startActionQueue runs.
     */
    private val mainActions = MainActions(this)

    /** The page opened over the main screen's content, if any; null on the content itself. */
    val currentFragment: Fragment?
        get() = if (supportFragmentManager.backStackEntryCount > 0) {
            // An empty back stack means content_frame holds the home fragment, which counts as no
            // page opened over it.
            supportFragmentManager.findFragmentById(CmsResourceIds.content_frame)
        } else {
            null
        }

    private fun startActionQueue() {
        // Created before start, so MainActions finds it ready.
        permissionManager = PermissionManager(this)
        mainActions.start()
    }

    /**
     * Runs the check made on the device (the notification permission), then lets the queue show
     * its next popup; a dialog still on screen holds it.
     */
    fun checkPendingActions() {
        // While a queue dialog is up, nothing runs; onDialogDismissed resumes the queue once the
        // dialog goes.
        if (actionDialogShowing) return
        // The notification check is made once per controller; permissionChecked keeps later calls
        // from queueing it again.
        if (!actionController.permissionChecked) {
            if (mainActions.shouldRequestPostNotification()) actionController.addAction(ActionType.NotificationPermission)
            actionController.permissionChecked = true
        }
        actionController.resume()
    }

    /**
     * Unlike checkPendingActions, this dispatches at once, without looking at actionDialogShowing.
     */
    override fun onActionRequested(actionType: ActionType) {
        actionController.addAction(actionType)
        actionController.dispatchNext()
    }

    /** A popup of the queue closed: the next one shows. */
    override fun onDialogDismissed() = actionController.resume()

    override fun onLoginRequired() {
        RouterHelper.build(routes.RouteNames.routingLoginMainActivity).navigate(this, null)
    }

    /**
     * Nothing is done when the queue finishes.
     */
    override fun onCompleted() = Unit

    /** Starts watching for screenshots while this screen lives; each one brings up the alert. */
    fun initScreenshotDetection() {
        // A second call keeps the first detector, so a screenshot is never alerted twice.
        if (screenshotDetector != null) return
        val detector = ScreenshotDetector(this, MelraBexListener {
            ScreenshotAlert(findViewById(CmsResourceIds.content_frame)).snackbar.show()
        })
        screenshotDetector = detector
        detector.register()
        // The observer captures the local detector, and cancels its job when this screen is
        // destroyed.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                detector.job?.cancel()
            }
        })
    }

    companion object {
        /** layout_setting's homeStyle of the design cloud's main page. */
        const val DESIGN_CLOUD_HOME = "DesignCloud"

        /** layout_setting's homeStyle of the shop's theme home. */
        const val THEME_HOME = "Theme"

        /** The app is disabled: the dialog sends the member to the store (or the shop's download page) and closes the app. */
        @JvmStatic
        fun showAppInfoDialog(activity: MainActivity, message: String, forceUpdate: Boolean, builder: AlertDialog.Builder, callback: ShopAction) {
            // Passed to the positive button's listener, together with the callback and the package
            // name, to pick where the member is sent.
            val useDownloadController = AdultCensorPrefs.get(activity).nonGooglePlay
            builder.setMessage(message)
                .setPositiveButton(StringResources.app_disable_confirm, MarketRedirectClickListener(useDownloadController, callback, activity.packageName, activity))
                .setNegativeButton(StringResources.app_disable_close, ChecksumDialogClickListener(activity, 0))
                .setCancelable(!forceUpdate)
            // Set before show so that checkPendingActions waits while this dialog is up. With
            // forceUpdate, back and outside touches can't close the dialog.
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
            // Only an optional update gets the Later button. A forced one is not cancelable and
            // offers only the update.
            if (!forceUpdate) builder.setNegativeButton(StringResources.app_update_later, null)
            activity.actionDialogShowing = true
            builder.show()
        }
    }
}
