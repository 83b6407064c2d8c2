/*
 * Turns a WalletLaunchInfo into a wallet screen launch. When cartInfo is present, the target page
 * picks an SDK lambda, built from sdkHelper, cartInfo and the verify and welcome flags.
 * host.sdkHelper.launch then runs that lambda with the host's result listener. When cartInfo is
 * null, the page is encoded as a wallet-redirect URI string and handed to LaunchWalletLambda,
 * which chooses the picker or permission launcher by the feature flag.
 */
package wallet

import android.net.Uri
import app.wallet.ui.LaunchCheckLambda
import app.wallet.ui.OpenCouponLambda
import app.wallet.ui.OpenMemberCardsLambda
import app.wallet.ui.OpenPayWithUrlLambda
import app.wallet.ui.OpenStoredValueLambda
import app.wallet.ui.OpenTradesHistoryLambda
import com.payments91app.sdk.wallet.OpenWalletUrlLambda

class WalletActionHandler(private val host: WalletSdkController) :
     (WalletLaunchInfo?) -> Unit {
    override fun invoke(info: WalletLaunchInfo?) {
        // A null info is ignored: nothing is launched and no listener is called.
        info?.let { walletParams ->
            val launchWalletHandler = LaunchWalletLambda(host)
            // The fallback to NoOpResultCallback means sdkHelper.launch always gets a callback,
            // even when the host has no resultListener set.
            val onResultListener = host.resultListener ?: NoOpResultCallback
            // Destructuring goes by componentN position. Reordering WalletLaunchInfo's properties
            // would change which values become shouldVerify and shouldWelcome here, with no
            // compile error if their types match.
            walletParams.let { (cartInfo, targetPage, shouldVerify, shouldWelcome) ->
                when {
                    // A non-null cartInfo launches the SDK screen directly; otherwise the request
                    // goes through the redirect path below.
                    cartInfo != null -> {
                        // Each page type maps to its own SDK lambda. PayWithUrl and OpenUrl launch
                        // nothing when their url is null, and any page type not listed falls into
                        // the empty else and is ignored. OpenWalletUrlLambda takes url before
                        // cartInfo, while OpenPayWithUrlLambda takes it after cartInfo.
                        when (targetPage) {
                            is WalletPage.PayWithUrl -> targetPage.url?.let { url ->
                                host.sdkHelper.launch(
                                    OpenPayWithUrlLambda(
                                        host.sdkHelper,
                                        cartInfo,
                                        url,
                                        shouldVerify,
                                        shouldWelcome,
                                    ),
                                    onResultListener
                                )
                            }
                            is WalletPage.TradesHistory -> host.sdkHelper.launch(
                                OpenTradesHistoryLambda(
                                    host.sdkHelper,
                                    cartInfo,
                                    shouldVerify,
                                    shouldWelcome
                                ),
                                onResultListener
                            )
                            is WalletPage.MemberCards -> host.sdkHelper.launch(
                                OpenMemberCardsLambda(
                                    host.sdkHelper,
                                    cartInfo,
                                    shouldVerify,
                                    shouldWelcome
                                ),
                                onResultListener
                            )
                            is WalletPage.StoredValue -> host.sdkHelper.launch(
                                OpenStoredValueLambda(
                                    host.sdkHelper,
                                    cartInfo,
                                    shouldVerify,
                                    shouldWelcome,
                                    targetPage.id,
                                    targetPage.idType
                                ),
                                onResultListener
                            )
                            is WalletPage.Coupon2 -> host.sdkHelper.launch(
                                OpenCouponLambda(
                                    host.sdkHelper,
                                    cartInfo,
                                    shouldVerify,
                                    shouldWelcome
                                ), onResultListener
                            )
                            is WalletPage.Home -> host.sdkHelper.launch(
                                LaunchCheckLambda(
                                    host.sdkHelper,
                                    cartInfo,
                                    shouldVerify,
                                    shouldWelcome
                                ), onResultListener
                            )
                            is WalletPage.OpenUrl -> targetPage.url?.let { url ->
                                host.sdkHelper.launch(
                                    OpenWalletUrlLambda(
                                        host.sdkHelper,
                                        url,
                                        cartInfo,
                                        shouldVerify,
                                        shouldWelcome
                                    ),
                                    onResultListener
                                )
                            }
                            else -> {

                            }
                        }
                    }
                    else -> {
                        // Without a token the target page is passed on as a wallet-redirect URI
                        launchWalletHandler.invoke(Uri.Builder().scheme("wallet-redirect")
                            .authority(targetPage::class.simpleName).also {
                                when (targetPage) {
                                    is WalletPage.OpenUrl -> it.appendQueryParameter("url", targetPage.url)
                                    is WalletPage.PayWithUrl -> it.appendQueryParameter("url", targetPage.url)
                                    is WalletPage.StoredValue -> {
                                        it.appendQueryParameter("id", targetPage.id)
                                        // The name of idType is sent, so renaming that value
                                        // changes the URI the receiver sees.
                                        it.appendQueryParameter("idType", targetPage.idType.name)
                                    }
                                    else -> {}
                                }
                            }.build().toString())
                    }
                }
            }
        }
    }
}
