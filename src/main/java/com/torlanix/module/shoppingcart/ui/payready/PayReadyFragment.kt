/*
 * Runs the shopping-cart checkout page in a WebView fragment and turns page loads and JavaScript
 * callbacks into header visibility, analytics and purchase tracking. onAttach gets the DataManager
 * first; onCreate may clear cookies and send a trace; onCreateView puts the parent's web view
 * under a step header and exposes this object to page scripts as "android". handlePageUrl reacts
 * to the checkout URL and "/Pay/Finish", and it and sendPurchaseEvent both skip the purchase
 * report when the stored TradesOrderPrefs code already matches. When the WebCartConfig flag is on,
 * both skip purchase reporting and sendTracking reports purchases from page messages, checked
 * against lastOrderId. Subclasses supply the checkout URL and start the payment.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torlanix.base.agatha.Agatha.AgathaLogSink
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.WebCartConfig
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.nineyiwebview.core.receiver.WebMessage
import com.torlanix.utils.CookieRemovedCallback
import com.torlanix.utils.TraceHelper
import com.torlanix.web.WebViewWithControlsFragment
import agatha.event.JsInterfaceType
import app.helper.ShoppingCartCountHelper
import app.prefs.PreferenceStore
import app.shoppingcart.registration.IdResources
import app.shoppingcart.registration.ShoppingCartLayouts
import app.ui.AnalyticsManager
import tracking.EcommercePurchase
import injection.AppComponent
import injection.Injector
import json.JsonSerializers
import tradesorder.TradesOrderPrefs
import webevent.SnackbarEvent
import shoppingcart.ShoppingCartListener
import adtracking.AdTrackingHelper
import analytics.Analytics
import coreresources.ColorRes
import coreresources.ContentDescriptionStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import urlutils.matchesUrl
import org.json.JSONException
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import cartdata.DataManager
import java.util.HashMap

abstract class PayReadyFragment : WebViewWithControlsFragment(), SnackbarEvent {
    /**
     * Loaded from the DataManager in onCreate and again in onActivityCreated; while it is null,
     * neither handlePageUrl nor sendPurchaseEvent reports a payment.
     */
    private var shoppingCart: ShoppingCartV4? = null
    private var cartListener: ShoppingCartListener? = null
    private lateinit var topView: View
    /**
     * These three flags make their events fire at most once per fragment instance, even if the
     * page reloads or is visited again.
     */
    private var payFinishShown = false
    private var payEventSent:Boolean = false
    private var payFinishEventSent = false
    /**
     * Set in onAttach before super.onAttach, so onCreate and onActivityCreated can use it.
     */
    private lateinit var shoppingCartDataManager: DataManager

    abstract fun getCheckoutUrl(): String

    @Throws(JSONException::class, TPDEasyWalletException::class)
    abstract fun startPayment(payProcessDataStr:String, paymentType:String)

    /**
     * Lazy and needs an attached context, so the first read must come after onAttach.
     */
    private val appConfig by lazy { WebCartConfig(requireContext()) }
    /**
     * The flag is read once per fragment, so later config changes are not seen.
     */
    protected val trackingEnabled by lazy { appConfig.isEnabled }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun handlePageUrl(url: String) {
        // The step header is shown only on the checkout page and only when the flag is off.
        if (url.matchesUrl(getCheckoutUrl()) && !isTrackingEnabled()) {
            topView.visibility = View.VISIBLE
            onCheckoutPageShown()
        } else {
            topView.visibility = View.GONE
        }

        if (url.matchesUrl(getCheckoutUrl())) {
            Analytics.getInstance().setPageName(getString(ContentDescriptionStrings.ga_fillin_shoppingcart_data))
            if(!payEventSent){
                payEventSent = true
                Analytics.getInstance().trackEvent(getString(ContentDescriptionStrings.fa_pay), null, null)
            }
        } else if (url.matchesUrl("/Pay/Finish")) {

            // The cart count is refreshed on every Finish load, before the one-shot guard.
            ShoppingCartCountHelper.refreshShoppingCartCount(null)

            if (!payFinishShown) {
                payFinishShown = true

                val context = requireContext()
                PreferenceStore(context).apply {
                    lastOrderId = ""
                    lastOrderSource = ""
                }

                // With the flag on, purchase reporting is left to sendTracking.
                if (isTrackingEnabled()) {
                    return
                }

                val cart: ShoppingCartV4 = shoppingCart ?: return
                Analytics.getInstance().setPageName(getString(ContentDescriptionStrings.ga_shoppingcart_pay_finish))
                if(!payFinishEventSent){
                    payFinishEventSent = true
                    Analytics.getInstance().trackEvent(getString(ContentDescriptionStrings.fa_pay_finish), null, null)
                }
                val cookieString: String = CookieManager.getInstance().getCookie(url) ?: ""
                val cookies: MutableMap<String, String> = HashMap()
                if (cookieString.isNotEmpty()) {
                    // Each pair is split on every "=", so "k=a=b" stores only "a" under "k"; "a=1;
                    // TradesOrderCode=X9" gives {a=1, TradesOrderCode=X9}.
                    val pairs = cookieString.split("; ")
                    for (pair in pairs) {
                        // Trailing empty parts are dropped, so "key=" yields no entry
                        val keyValue = pair.split("=").dropLastWhile { it.isEmpty() }
                        if (keyValue.size >= 2) {
                            cookies[keyValue[0]] = keyValue[1]
                        }
                    }
                }
                val tradesOrderPrefs = TradesOrderPrefs(requireContext())
                // A payment is reported only when the cookie code differs from the stored one, and
                // the code is stored after tracking, so reloading Finish with the same code sends
                // nothing new.
                cookies["TradesOrderCode"]?.let { tradesOrderCode ->
                    if (tradesOrderPrefs.tradesOrderCode != tradesOrderCode) {
                        val referrer = Analytics.getReferrer()
                        Analytics.getInstance().trackPayment(context, cart, tradesOrderCode, referrer)
                        tradesOrderPrefs.tradesOrderCode = tradesOrderCode

                        AgathaLogSink.getLogger(AgathaLogSink.instance, context).log(
                            tradesOrderCode,
                            JsInterfaceType.TradesOrderCodeCookie.value
                        )
                    }
                }
            }
        }
    }

    fun isTrackingEnabled(): Boolean = trackingEnabled

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity
        // The listener is kept only when the host activity implements ShoppingCartListener;
        // otherwise it stays null.
        if (activity is ShoppingCartListener) {
            cartListener = activity
        }

        shoppingCart = shoppingCartDataManager.getShoppingCart()
        shoppingCart?.let { shoppingCart ->
            // Analytics: payment and shipment page view
            Analytics.getInstance().trackPageView(getString(ContentDescriptionStrings.fa_payment_shipment),
                3, null, null)

            // Analytics: track payment information
            shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef?.let { statisticsTypeDef ->
                val referrer = Analytics.getReferrer()
                Analytics.getInstance().trackPaymentType(activity, statisticsTypeDef, referrer)
                Analytics.getInstance().trackPaymentTypeEvent(statisticsTypeDef, referrer)
            }

            // Analytics: track shipping information
            shoppingCart.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef?.let {
                Analytics.getInstance().trackShippingType(it)
            }
        }
    }

    /**
     * The dependency is injected before super.onAttach so it is in place for every later lifecycle
     * call.
     */
    final override fun onAttach(context: Context) {
        shoppingCartDataManager = (Injector.getAppComponent() as AppComponent).dataManager
        super.onAttach(context)
    }

    @JavascriptInterface
    @Throws(JSONException::class, TPDEasyWalletException::class)
    override fun onClickPaymentButton(payProcessDataStr: String, paymentType: String) {
        // WebView runs @JavascriptInterface methods on its own background thread, not the main
        // thread, so startPayment is called from there.
        startPayment(payProcessDataStr, paymentType)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {

        val bundle = arguments
        // Reset is the default: it happens with no arguments or when the key is absent.
        if (bundle == null || bundle.getBoolean("reinit.cookie.with.adtrack.id", true)) {
            val helper = AdTrackingHelper(activity)
            val context = activity

            // Cookie removal is asynchronous and reports through the callback.
            CookieManager.getInstance().removeAllCookies(CookieRemovedCallback())

            TraceHelper.setTrace(context, TraceHelper.Source.Empty)
            // Only a stored ad-track id that hasAdTrackId accepts is sent; every other case saves
            // and sends "direct".
            if (helper.prefs.contains("AdTrackingHelper.adtrackid")) {
                if (helper.hasAdTrackId()) {
                    TraceHelper.sendTrace(
                        JsonSerializers.gson,
                        "trace-fr",
                        helper.prefs.getString("AdTrackingHelper.adtrackid", ""),
                        AppConfig.isDebugMode(),
                        TraceHelper.Source.Empty
                    )
                } else {
                    helper.saveSource("direct")
                    TraceHelper.sendTrace(
                        JsonSerializers.gson,
                        "trace-fr",
                        "direct",
                        AppConfig.isDebugMode(),
                        TraceHelper.Source.Empty
                    )
                }
            } else {
                helper.saveSource("direct")
                TraceHelper.sendTrace(
                    JsonSerializers.gson,
                    "trace-fr",
                    "direct",
                    AppConfig.isDebugMode(),
                    TraceHelper.Source.Empty
                )
            }
        }

        // The cart is loaded before super.onCreate so it is in place before the parent's onCreate
        // runs.
        shoppingCart = shoppingCartDataManager.getShoppingCart()
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated with no parent; the returned outer layout wraps the root that receives the web
        // view.
        val layout = inflater.inflate(ShoppingCartLayouts.shoppingcart_write_info, null)
        val root: LinearLayout = layout.findViewById(IdResources.shoppingcart_write_info_root)

        topView = root.findViewById(IdResources.cl_shoppingcart_step_tab)

        val tvStep3 = root.findViewById<View>(IdResources.tv_shoppingcart_step3) as TextView
        val viewProgress = root.findViewById<View>(IdResources.view_shoppingcart_step3_progress)
        context?.let { ctx ->
            tvStep3.setTextColor(AnalyticsManager.getInstance().getThemeColor(ContextCompat.getColor(ctx, ColorRes.cms_color_regularRed)))
            viewProgress.setBackgroundColor(AnalyticsManager.getInstance().getThemeColor(ContextCompat.getColor(ctx, ColorRes.cms_color_regularRed)))
        }

        // The parent's view, which holds the WebView, is added to the root after the step header.
        root.addView(super.onCreateView(inflater, container, savedInstanceState))

        // Page scripts can reach only this object's @JavascriptInterface methods, through the name
        // "android".
        getWebView()?.addJavascriptInterface(this, "android")

        return layout
    }


    @JavascriptInterface
    override fun sendPurchaseEvent(transactionId: String) {
        if (isTrackingEnabled()) {
            return
        }

        val tradesOrderPrefs = TradesOrderPrefs(requireContext())

        // The start entry is logged before the duplicate and page checks, so it is written even
        // when nothing is reported.
        AgathaLogSink.getLogger(AgathaLogSink.instance, requireContext()).log(
            transactionId,
            JsInterfaceType.JsInterfaceStart.value
        )

        // The WebView URL must be read on the main thread, so the check is moved there from the
        // bridge thread.
        lifecycleScope.launch(Dispatchers.Main) {
            if (tradesOrderPrefs.tradesOrderCode != transactionId) {
                // When the page is not Finish or the cart is null, nothing is stored, so a later
                // call with the same id can still report it.
                if (getWebView()?.url.matchesUrl("/Pay/Finish")) {
                    shoppingCart?.let {
                        val referrer = Analytics.getReferrer()
                        Analytics.getInstance().trackPayment(
                            requireContext(), it, transactionId, referrer)
                        tradesOrderPrefs.tradesOrderCode = transactionId

                        AgathaLogSink.getLogger(AgathaLogSink.instance, requireContext()).log(
                            transactionId,
                            JsInterfaceType.JsInterface.value
                        )
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun sendTracking(trackingData: String?) {
        if (!isTrackingEnabled()) {
            return
        }

        val gson = Gson()
        // Null, empty or blank input and JSON that fails to parse all become an empty WebMessage,
        // which matches no type below.
        val webMessage: WebMessage = if (trackingData.isNullOrEmpty() || trackingData.isBlank()) {
            WebMessage("")
        } else {
            try {
                gson.fromJson(trackingData, WebMessage::class.java)
            } catch (e: JsonSyntaxException) {
                null
            } ?: WebMessage("")
        }


        // Only messages of type "EcommercePurchase" are handled; others are ignored.
        if (webMessage.type() == "EcommercePurchase") {
            val purchase: EcommercePurchase? = try {
                gson.fromJson(webMessage.payload(), EcommercePurchase::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            purchase?.let {
                // The comparison ignores case, so a stored "ab12" blocks "AB12"; a null
                // transaction id is stored as "".
                if (!appConfig.lastOrderId.equals(it.transactionId(), true)) {
                    appConfig.lastOrderId = it.transactionId() ?: ""
                    Analytics.getInstance().trackPurchase(requireContext(), it)
                }
            }
        }
    }
}
