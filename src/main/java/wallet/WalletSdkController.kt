/*
 * Bridges the app to the wallet SDK from either an activity or a fragment. A constructor first
 * configures the SDK's key and server, then builds the helper and view model and registers four
 * result launchers. observe links the view model's launch info and loading state to handlers, and
 * launch and handleDeepLink both feed page requests into prepareLaunchInfo. openUrl handles
 * wallet-sdk-result URIs that the SDK hands back, sending each one to a native app screen.
 */
package wallet

import app.product.activity.ActivityResultAdapter
import app.norvabex.FragmentModeCallback
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.ActivityResultCallback
import api.ApiClient
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.base.router.args.coupon.CouponListArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.payments91app.sdk.wallet.WalletIdType
import coupons.CouponListPage
import member.FeatureFlags
import app.router.createIntent
import kotlinx.coroutines.runBlocking
import logging.WalletLogger
import app.brivanor.BarcodeDialogController
import navigation.BundleRouter
import navigation.TradesHistoryArgs
import navigation.TradesHistoryFilter
import routes.RouteFactory
import sdkclient.WalletSdkClient
import sdkclient.configureKey
import sdkclient.configureServer
import sdkconfig.LocaleValue
import sdkconfig.ServerType
import urls.JsonSerializers
import app.wallet.ui.ActivityResultForwarder
import walletsdk.WalletActivityContract
import walletsdk.WalletLoggers
import app.wallet.ui.WalletResult
import walletsdk.WalletSdkHelper

class WalletSdkController : WalletLauncher {

    /**
     * Runs the welcome contract with a URL string and sends its result to a WalletResultForwarder
     * bound to this controller.
     */
    val permissionLauncher: ActivityResultLauncher<String>
    /**
     * Runs the welcome-args step; any non-null URL it returns is relaunched through
     * permissionLauncher by redirectCallback.
     */
    val pickerLauncher: ActivityResultLauncher<String>
    val viewModel: WalletViewModel
    val sdkHelper: WalletSdkHelper
    @JvmField
    var resultListener: (WalletResult) -> Unit
    /**
     * Set from the exitPage query parameter when openUrl handles the Coupon host; it is null when
     * that parameter is missing or unrecognised.
     */
    var exitPage: WalletMenuAction? = null
    val couponLauncher: ActivityResultLauncher<Intent>
    /**
     * Once true it is never reset, so observers are added only on the first observe call, even if
     * a later call passes a different lifecycle owner.
     */
    var observing = false
    /**
     * Stays null until setLoadingListener is called.
     */
    var booleanListener: ((Boolean) -> Unit)? = null

    /**
     * This must run while the activity is being created, because AndroidX requires
     * registerForActivityResult before the owner reaches STARTED, and all four launchers are
     * registered here.
     */
    constructor(activity: ComponentActivity) {
        // Blocks the calling thread until the SDK key and server are set, before any helper or
        // launcher is built.
        initSdk(activity)
        // Falls back to EN_US when the app's language tag matches no LocaleValue.
        val localeValue = LocaleValue.find(ApiClient(activity).languageTag()) ?: LocaleValue.EN_US
        sdkHelper = WalletSdkHelper(localeValue)
        sdkHelper.context = activity
        sdkHelper.launcher = activity.registerForActivityResult(WalletActivityContract(), ActivityResultAdapter(sdkHelper))
        WalletLoggers.addLogger(WalletLogger)
        viewModel = ViewModelProvider(activity)[WalletViewModel::class.java]
        permissionLauncher = activity.registerForActivityResult(
            WalletWelcomeContract(),
            WalletResultForwarder(this)
        )
        pickerLauncher = activity.registerForActivityResult(
            WalletWelcomeArgsContract(),
            redirectCallback()
        )
        couponLauncher = activity.registerForActivityResult(
            PassthroughIntentContract(),
            FragmentModeCallback(this)
        )
        // This is the default result handler, and setResultListener can replace it afterwards.
        resultListener = WalletResultHandler(this, activity)
    }

    /**
     * Does the same setup as the activity constructor but registers on the fragment, so it must
     * run before the fragment is STARTED; requireContext throws if the fragment is not attached.
     */
    constructor(fragment: Fragment) {
        initSdk(fragment.requireContext())
        val localeValue = LocaleValue.find(ApiClient(fragment.requireContext()).languageTag())
            ?: LocaleValue.EN_US
        sdkHelper = WalletSdkHelper(localeValue)
        sdkHelper.context = fragment.requireContext()
        sdkHelper.launcher =
            fragment.registerForActivityResult(WalletActivityContract(), ActivityResultForwarder(sdkHelper)
            )
        WalletLoggers.addLogger(WalletLogger)
        viewModel = ViewModelProvider(fragment)[WalletViewModel::class.java]
        permissionLauncher = fragment.registerForActivityResult(
            WalletWelcomeContract(),
            WalletResultForwarder(this)
        )
        pickerLauncher = fragment.registerForActivityResult(
            WalletWelcomeArgsContract(),
            redirectCallback()
        )
        couponLauncher = fragment.registerForActivityResult(PassthroughIntentContract(), FragmentModeCallback(this))
        // The result handler still receives the host activity, through requireActivity.
        resultListener = WalletResultHandler(this, fragment.requireActivity())
    }

    /** The welcome step's redirect URL goes on to the welcome page's launcher. */
    private fun redirectCallback() = ActivityResultCallback<String?> { url -> url?.let { permissionLauncher.launch(it) } }

    override fun setResultListener(listener: (WalletResult) -> Unit) {
        resultListener = listener
    }

    override fun setLoadingListener(listener: (Boolean) -> Unit) {
        booleanListener = listener
    }

    /**
     * Launch info goes to a WalletActionHandler and loading state goes to a
     * BooleanCallbackInvoker, and both are wrapped in FunctionObserver after an unchecked cast to
     * (Any?) -> Unit.
     */
    override fun observe(lifecycleOwner: LifecycleOwner) {
        if (!observing) {
            @Suppress("UNCHECKED_CAST")
            viewModel.launchInfo.observe(lifecycleOwner, FunctionObserver(WalletActionHandler(this) as (Any?) -> Unit))
            @Suppress("UNCHECKED_CAST")
            viewModel.loadingState.observe(lifecycleOwner, FunctionObserver(BooleanCallbackInvoker(this) as (Any?) -> Unit))
            observing = true
        }
    }

    override fun launch(pageType: WalletPage, shouldVerify: Boolean, shouldWelcome: Boolean) {
        // A call made while the view model reports preparing is dropped, not queued.
        if (!viewModel.preparing) {
            viewModel.prepareLaunchInfo(
                pageType,
                shouldVerify,
                shouldWelcome
            )
        }
    }

    override fun openUrl(context: Context, redirectUrl: String) {
        val uri = Uri.parse(redirectUrl)
        if (uri.scheme == "wallet-sdk-result") {
            when {
                uri.host.equals("Coupon", true) -> {
                    // Unlike the host, exitPage values are matched with case sensitivity.
                    exitPage = when (uri.getQueryParameter("exitPage")) {
                        "PayOffline" -> WalletMenuAction.PayOffline
                        "Manage" -> WalletMenuAction.Manage
                        else -> null
                    }
                    val networkArgs = CouponListArgs(context).build(
                        page = CouponListPage.CollectedCouponList,
                        type = CouponType.All
                    )
                    // The result comes back through the FragmentModeCallback registered for
                    // couponLauncher.
                    couponLauncher.launch(networkArgs.createIntent(context))
                }

                uri.host.equals("ECarrier", true) -> {
                    // The cast throws ClassCastException when context is not a FragmentActivity.
                    BarcodeDialogController().showUpdateDrateRaDialog(context as FragmentActivity, null)
                }

                uri.host.equals("MemberCards", true) -> {
                    // The member card screen's showNewPosBarcode argument follows AppConfig's
                    // member card setting.
                    val showNewPosBarcode = AppConfig.isMemberCardEnabled()
                    RouteFactory
                        .route(MemberCardManagerActivityArgs(showNewPosBarcode))
                        .navigate(context, null)
                }

                uri.host.equals("TradesHistory", true) -> {
                    val filter = TradesHistoryFilter.All
                    val arg = TradesHistoryArgs.Builder(filter)
                    // The history URL is built from the All filter's value and reaches the
                    // fragment route only through the bundle key tradesHistoryUrl.
                    val tradesHistoryUrl = JsonSerializers
                        .getTradesHistoryUrl("wallet-history", filter.value)
                    val route = TradesHistoryWebFragmentArgs(tradesHistoryUrl)
                    val bundle = Bundle()
                    bundle.putString("tradesHistoryUrl", tradesHistoryUrl)
                    BundleRouter
                        .create(bundle, "com.torlanix.base.router.args.TradesHistoryWebFragment")
                        .navigate(context, null)
                }
            }
        }
    }

    /**
     * Chooses Sandbox or Production from AppConfig and reads the publishable key from the shop's
     * payment config. It then applies both to a new WalletSdkClient, key first and then server,
     * and each runBlocking holds the caller until its suspend call returns.
     */
    private fun initSdk(context: Context) {
        val serverType =
            if (AppConfig.isSandbox()) {
                ServerType.Sandbox
            } else {
                ServerType.Production
            }
        val editor = AppConfig.appSettings().shopConfig().payment()
        val key = editor.publishableKey()
        val client = WalletSdkClient(context)
        runBlocking {
            configureKey(client, key)
        }
        runBlocking {
            configureServer(client, serverType)
        }
    }

    fun handleDeepLink(redirectInfo: WalletRedirectInfo?) {
        // Does nothing unless the wallet SDK flag is on and redirectInfo is non-null; unlike
        // launch, this path does not check viewModel.preparing.
        if (FeatureFlags.isWalletSdkEnabled() && redirectInfo != null) {
            val launchInfo = redirectInfo.redirectUrl?.let { Uri.parse(it) }?.let { uri ->
                uri.host?.let {
                    val url = uri.getQueryParameter("url")
                    val id = uri.getQueryParameter("id")
                    val idType = uri.getQueryParameter("idType")
                    // The host names the target page by its class name
                    when {
                        // Host matching here is exact and case-sensitive, unlike in openUrl, so a
                        // host of storedvalue matches nothing.
                        it == WalletPage.Coupon2::class.simpleName ->
                            WalletPage.Coupon2

                        // idType is matched against WalletIdType names ignoring case; a missing or
                        // unknown idType falls back to MembershipCard, and id may stay null.
                        it ==
                                WalletPage.StoredValue::class.simpleName ->
                            WalletIdType.values().firstOrNull { eType ->
                                eType.name.equals(idType, true)
                            }.let { type ->
                                WalletPage.StoredValue(
                                    type ?: WalletIdType.MembershipCard,
                                    id
                                )
                            }

                        // The url query parameter may be null and is passed on unchanged.
                        it == WalletPage.PayWithUrl::class.simpleName ->
                            WalletPage.PayWithUrl(url)

                        it == WalletPage.MemberCards::class.simpleName ->
                            WalletPage.MemberCards

                        it == WalletPage.Home::class.simpleName ->
                            WalletPage.Home

                        it == WalletPage.TradesHistory::class.simpleName ->
                            WalletPage.TradesHistory

                        it == WalletPage.OpenUrl::class.simpleName ->
                            WalletPage.OpenUrl(url)

                        else -> null
                    }
                }
            }
            // An unrecognised page leaves launchInfo null, so prepareLaunchInfo is skipped.
            launchInfo?.let {
                viewModel.prepareLaunchInfo(it, redirectInfo.shouldVerify, redirectInfo.shouldWelcome)
            }
        }
    }
}
