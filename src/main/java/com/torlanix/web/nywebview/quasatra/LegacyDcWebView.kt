/*
 * Hosts a legacy web page in an activity built from a Compose scaffold. The scaffold has a header
 * with menu, reload and close actions, a bottom navigation view, and a web view padded below the
 * header and above a fixed bottom inset. The page URL and optional title come from the launch
 * intent's extras through the args holder. When the web content is launched, preferences are set
 * up and tracking and navigation handlers are registered on the shared WebViewController. The
 * client is then attached, and finally the URL is loaded.
 */
package com.torlanix.web.nywebview.quasatra

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import analytics.Analytics
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.views.NyBottomNavigationView
import compose.ComposeUtils
import dcpresenter.DcWebViewPresenter
import quasatra.tracking.AddToCartEventHandler
import quasatra.tracking.PageViewedEventHandler
import quasatra.tracking.SelectContentEventReceiver
import quasatra.tracking.ViewItemListEventReceiver
import dcui.LegacyDcHeader
import dcui.SideBarArgs
import dcui.WalletPageClickListener
import navargs.LoginArgsHolder
import preference.PreferenceStore
import resource.R
import routing.RouteFactory
import trackingstorage.TrackingStorage
import wallet.WalletHostObserver
import webclient.NyWebViewClient
import webcontroller.WebViewController
import webprefs.WebPrefs
import webreceiver.ErrorEvent
import app.triggerapp.FavoriteReceiver
import webreceiver.NavigateEvent
import webtracking.GeneralEventHandler
import tracking.event.OrderEventHandler
import webview.NyWebViewContent

class LegacyDcWebView : NyBaseActionBarActivity() {
    private val webController = WebViewController()
    /**
     * Builds the args from the intent extras when first read; a missing intent throws with the
     * null intent message, while an intent without extras throws with the null extras message.
     */
    private val args = LoginArgsHolder(LegacyDcWebArgs::class) {
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }
    /**
     * Preferences and the wallet SDK are lazy, so neither is created before first use; the SDK is
     * taken from the observer bound to this activity.
     */
    private val prefsLazy = lazy { WebPrefs(this) }
    private val walletHostObserver = WalletHostObserver(this)
    internal val walletSdk = lazy { walletHostObserver.getSdk() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ComposeUtils.setThemedContent(this) {
            Scaffold(topBar = {
                val activity = this@LegacyDcWebView
                LegacyDcHeader(
                    shopName = activity.args.value.title ?: activity.webController.title.observeAsState().value ?: "",
                    onMenuClick = {
                        Analytics.getInstance().sendSelectContentEvent(
                            activity.getString(R.string.fa_hamburger_content_type),
                            null,
                            null,
                            activity.getString(R.string.fa_sidebar),
                            null,
                            null
                        )
                        val meta = RouteFactory.sideBarRoute()
                        meta.withArgs(SideBarArgs)
                        meta.navigate(activity, null)
                    },
                    onReloadClick = {
                        val webView = activity.webController.getWebView()
                        if (webView != null) {
                            // Reloads by loading the web view's current URL again rather than
                            // calling a separate reload.
                            webView.loadUrl(activity.webController.getWebView()?.url ?: "")
                        }
                    },
                    onDownloadClick = {
                        activity.finish()
                    }
                )
            }, bottomBar = {
                AndroidView(
                    factory = {
                        NyBottomNavigationView(it, null).apply {
                            setOnWalletPageClickListener(WalletPageClickListener(this@LegacyDcWebView))
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }, content = { paddingValues ->
                NyWebViewContent(
                    webController = this@LegacyDcWebView.webController,
                    contentModifier = Modifier.padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = 56.dp
                    ),
                    launchedEffectBlock = {
                        val activity = this@LegacyDcWebView
                        with(activity) {
                            val prefs = prefsLazy.value
                            prefs.setUp()
                            // The value is stored as gcp only when the server env is exactly GCP;
                            // any other env stores an empty value under the same key.
                            val envName = if (AppConfig.getCloudServerEnv() == "GCP") "gcp" else ""
                            prefs.put("design_cloud_env_name", envName)
                            val storage = TrackingStorage(PreferenceStore(activity))
                            val eventHandlers = arrayOf<EventHandler>(
                                PageViewedEventHandler(storage),
                                SelectContentEventReceiver(),
                                ViewItemListEventReceiver(),
                                AddToCartEventHandler(activity),
                                OrderEventHandler(activity),
                                GeneralEventHandler()
                            )
                            // The tracking handlers are registered first, then the
                            // presenter-backed favorite, navigation and error receivers, all on
                            // the same controller.
                            val eventHandlerList = listOf(*eventHandlers)
                            webController.addEventHandlers(eventHandlerList)
                            val dcWebViewPresenter = DcWebViewPresenter(activity)
                            webController.addEventHandlers(
                                listOf(
                                    FavoriteReceiver(dcWebViewPresenter),
                                    NavigateEvent(dcWebViewPresenter),
                                    ErrorEvent()
                                )
                            )
                            // The client is attached before loadUrl so it already handles the
                            // first navigation.
                            webController.setWebViewClient(NyWebViewClient(activity))
                            webController.loadUrl(this.args.value.url)
                        }
                        Unit
                    }
                )
            })
        }
    }
}
