/*
 * Handles a decoded scan on the barcode scanner screen, choosing an action from the result type
 * and the app's configured scan type. A product barcode either starts a standard lookup in the
 * activity view model's scope or routes to the scan result screen with the barcode as route
 * arguments. A URL opens the wallet only when the wallet feature and wallet deep links are both
 * enabled and DeepLinkParser accepts the URL. Every other URL case, and an empty result, shows the
 * cannot-recognize dialog.
 */
package scan

import androidx.lifecycle.viewModelScope
import apiclient.ApiClient
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.scan.BarcodeScannerActivity
import com.payments91app.sdk.wallet.DeepLinkParser
import kotlinx.coroutines.launch
import routeargs.RouteArgsAction
import app.scan.ScanResult
import app.globalization.ProductScanType
import wallet.WalletLauncher
import wallet.WalletPage

internal class ScanEventHandler(
    private val activity: BarcodeScannerActivity,
) : (ScanResult?) -> Unit {
    override fun invoke(scanResult: ScanResult?) {
        // A null scan result does nothing.
        val scanResult2 = scanResult ?: return
        if (scanResult2 is ScanResult.ProductBarcode) {
            when (AppConfig.getScanType()) {
                ProductScanType.Standard -> {
                    val viewModel = activity.getViewModel()
                    val barcode = scanResult2.barcode
                    val lang = ApiClient(activity).getLanguage()
                    viewModel.viewModelScope.launch {
                        GetStandardScanResultContinuation(false, viewModel, barcode, lang)
                    }
                }

                ProductScanType.Poya -> {
                    val args = ScanResultActivityArgs(scanResult2.barcode)
                    val meta = RouterHelper.Router.build("com.torlanix.base.router.args.ScanResultActivity")
                    // Route arguments carry the barcode; WithInfoLambda then sets request code
                    // 9999 on the activity builder before navigation.
                    meta.config(RouteArgsAction(args))
                    meta.config(WithInfoLambda)
                    meta.navigate(activity, null)
                }

                else -> {
                    // Scan types other than Standard and Poya ignore the product barcode.
                    return
                }
            }
        } else {
            if (scanResult2 is ScanResult.UrlString) {
                if (WalletLauncher.WalletFeatureFlags.isWalletEnabled()) {
                    if (AppConfig.getAppConfigSettings().isWalletDeepLinkEnabled) {
                        val url = scanResult2.url
                        // A URL that DeepLinkParser returns null for falls back to the dialog.
                        if (DeepLinkParser.parse(url) != null) {
                            WalletLauncher.WalletNavigator.launchFromDefault(
                                activity.urlRouter.value,
                                WalletPage.OpenUrl(url),
                            )
                        } else {
                            BarcodeScannerActivity.showCannotRecognizeDialog(activity)
                        }
                    } else {
                        BarcodeScannerActivity.showCannotRecognizeDialog(activity)
                    }
                } else {
                    BarcodeScannerActivity.showCannotRecognizeDialog(activity)
                }
            }
            // Checked separately from the URL branch, so an empty result shows the dialog as well.
            if (scanResult2 is ScanResult.Empty) {
                BarcodeScannerActivity.showCannotRecognizeDialog(activity)
            }
        }
    }
}
