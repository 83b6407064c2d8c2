/*
 * Holds one composable lambda that reads the current Context as an Activity and builds the scan
 * result section with two delegates created from that activity.
 */
package scan

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import scan.ui.ScanResultSection

object ScanResultComposables {

    val scanResultLambda: @Composable () -> Unit = {
        val activity = LocalContext.current as Activity
        ScanResultSection(
            cmsHandlerDelegate = ScannerCallbackHolder(activity),
            colorResolverDelegate = ScannerCallbackFactory(activity)
        )
    }
}
