/*
 * Mirrors each emitted loading flag onto the scanner's loading view: true shows it, and false sets
 * it to GONE so it takes no layout space.
 */
package scan

import android.view.View
import com.torlanix.scan.BarcodeScannerActivity
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val activity: BarcodeScannerActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.binding.loadingView.visibility = View.VISIBLE
        } else {
            activity.binding.loadingView.visibility = View.GONE
        }
    }
}
