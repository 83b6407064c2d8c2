/*
 * Entry activity that either starts the welcome flow or shows an offline page. onCreate starts a
 * LifecycleHelper, registers back handling and builds WelcomePageViewModel through its factory. It
 * also starts an app update check at most once per process and posts an IntentHandler through
 * EventBusHolder. onResume rebuilds the layout, colours its root, observes the view model's state
 * and finished events, and posts a ResumeListener. startWelcomeFlow asks the view model to check
 * app status when a network is available, otherwise it shows the offline page. The offline page
 * cancels the helper's job and keeps a single offline dialog.
 */
package com.torlanix

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.profileinstaller.DispatchRunnable
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import app.handlers.ActivityHolder
import app.handlers.CmsResourceIds
import app.handlers.DialogHolder
import app.handlers.DispatchingAction
import app.handlers.DrawableRes
import app.handlers.FlagHolder
import app.handlers.FragmentEventObserver
import app.handlers.FragmentObserver
import app.handlers.HideOfflineListener
import app.handlers.IntentHandler
import app.handlers.LayoutResources
import app.handlers.ResumeListener
import app.handlers.StringResources
import app.handlers.WelcomeAction
import app.ui.AnalyticsManager
import app.ui.ThemeColorKey
import app.ui.ThemeColors
import app.helper.AdultCensorState
import analytics.Analytics
import n5.ActivityBackPressedRegistry
import n5.NetworkUtils
import app.security.EventBusHolder
import welcomepage.WelcomePageViewModel
import welcomepage.WelcomePageViewModelFactory
import t6.SdkInitializer
import vq.DynamicLinkParser
import wi.LifecycleHelper

open class WelcomePageActivity : NyActionBarActivity() {

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WelcomePageViewModel

    @JvmField
    var offlineView: WelcomeOfflineView? = null

    @JvmField
    var offlineDialog: DialogHolder? = null

    lateinit var lifecycleHelper: LifecycleHelper

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is the main thread.
     */
    @JvmField
    val handler = Handler()

    @JvmField
    val eventBusHolder = EventBusHolder(this)

    /**
     * Any post of this runnable on handler is removed in onDestroy, before super.onDestroy.
     */
    @JvmField
    val delayedRunnable = DispatchRunnable(this, 2)

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper = LifecycleHelper(this, lifecycleScope).also {
            it.start()
        }
        ActivityBackPressedRegistry.register(
            this,
            ActivityHolder(this),
        )

        viewModel = ViewModelProvider(
            this,
            WelcomePageViewModelFactory(this),
        ).get(
            WelcomePageViewModel::class.java,
        )

        // The flag lives in the companion object, so only the first instance in a process starts
        // the update check.
        if (shouldCheckAppUpdate) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener(FlagHolder())
            shouldCheckAppUpdate = false
        }

        // Makes sure the analytics instance exists before the welcome flow starts
        Analytics.getInstance()

        eventBusHolder.post(IntentHandler(intent))
        isStatusCheckEnabled = false
    }

    final override fun onDestroy() {
        handler.removeCallbacks(delayedRunnable)
        super.onDestroy()
    }

    public final override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning to the foreground replaces an offline
        // layout set by showOfflinePage with the welcome layout.
        setContentView(LayoutResources.welcome_page)
        findViewById<View>(CmsResourceIds.welcome_root).setBackgroundColor(
            AnalyticsManager
                .getInstance()
                .getColor(
                    ThemeColors.defaultColor(),
                    ThemeColorKey.mainThemeColor.name,
                    AppConfig.themeColor,
                ),
        )
        viewModel.state.observe(this, FragmentObserver(this))
        viewModel.finished.observe(this, FragmentEventObserver(this))
        eventBusHolder.post(
            ResumeListener(this),
        )
    }

    fun startWelcomeFlow() {
        // getInstance is called only for its side effect; the result is discarded.
        if (AppConfig.isSdkEnabled()) {
            SdkInitializer.getInstance()
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            viewModel.checkAppStatus(
                ActivityHolder(this),
                AdultCensorState,
                DynamicLinkParser(),
                intent,
            )
        } else {
            // A null exception keeps the offline layout's default image and texts.
            showOfflinePage(null)
        }
    }

    fun showOfflinePage(e: DisplayCodeException?) {
        // The job is nullable, so nothing is cancelled when none was started.
        lifecycleHelper.job?.cancel()
        setContentView(LayoutResources.welcome_page_offline)

        offlineView = findViewById<WelcomeOfflineView>(CmsResourceIds.offline_view).also {
            it.setOnClickReconnectListener(DispatchingAction(this, 0))
            it.setOnClickSelriNorListener(WelcomeAction(this, 0))
        }

        // With an exception, the page switches to the maintenance image and data-error text and
        // shows its displayCode in the second text view.
        e?.let {
            val view = offlineView!!
            val image = view.findViewById<ImageView>(CmsResourceIds.offline_image)
            val notConnect = view.findViewById<TextView>(CmsResourceIds.welcome_not_connect)
            val checkWifi = view.findViewById<TextView>(CmsResourceIds.welcome_check_wifi)
            image.setImageResource(DrawableRes.error_maintain)
            notConnect.text = view.context.getString(StringResources.welcome_error_page_data_error)
            checkWifi.text = view.context.getString(
                StringResources.welcome_error_page_data_error_error_code,
                it.displayCode,
            )
        }

        // The first call only builds the dialog without showing it. Later calls show that same
        // dialog when it is not already showing.
        offlineDialog?.let {
            val dialog = it.dialog
            if (!dialog.isShowing) {
                dialog.show()
            }
        } ?: run {
            offlineDialog = DialogHolder().also {
                // Because the dialog is not cancelable, it closes only through the OK button,
                // which runs HideOfflineListener.
                it.dialog = AlertDialog.Builder(this).setMessage(
                    getString(StringResources.offline_network_disable_msg),
                ).setCancelable(false).setPositiveButton(
                    getString(StringResources.ok),
                    HideOfflineListener(this),
                )
                    .create()
            }
        }
    }

    companion object {

        @JvmField
        var shouldCheckAppUpdate = true
    }
}
