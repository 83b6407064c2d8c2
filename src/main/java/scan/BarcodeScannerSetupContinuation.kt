package scan

import com.torlanix.scan.BarcodeScannerActivity

/**
 * Shows or hides the scanner's loading view whenever the loading state changes.
 */
suspend fun BarcodeScannerSetupContinuation(activity: BarcodeScannerActivity) {
    // Collection suspends until the calling coroutine is cancelled, so it should run in a
    // lifecycle-bound scope.
    val flow = activity.getViewModel().isLoading
    flow.collect(LoadingCollector(activity))
}
