/*
 * Shows the result of looking up one scanned barcode. The barcode arrives in the intent extras as
 * ScanResultActivityArgs and is passed to the view model's loadScanResult in onCreate. The Compose
 * content then reads the view model's state on every recomposition: an error shows a system-busy
 * dialog, and otherwise ScanResultLayout renders the loading, result and empty states.
 */
package com.torlanix.scan

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.ScanResultActivityArgs
import compose.composeContent
import event.ScanResultDialogEventListener
import resources.R
import router.getExtrasProvider
import scan.ScanResultLayout
import scan.ScanResultStability
import scan.ScanResultViewModel
import scan.ScanResultViewModelFactory

class ScanResultActivity : NyBaseActionBarActivity() {

    /**
     * The delegate reads the extras on first access, which happens in onCreate after super.
     */
    private val args: ScanResultActivityArgs by getExtrasProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Declared locally, but viewModels ties it to the activity, so a recreated activity gets
        // the same instance and calls loadScanResult again.
        val viewModel: ScanResultViewModel by viewModels {
            ScanResultViewModelFactory(ScanResultStability())
        }

        viewModel.loadScanResult(args.barcode)

        composeContent {
            // Reading .value inside composition subscribes to the state, so any change recomposes
            // this block.
            if (viewModel.hasError.value) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.alert_system_busy))
                    .setPositiveButton(getString(R.string.ok), ScanResultDialogEventListener(this, 1))
                    .show()
            } else {
                // showEmpty takes its value from isProcessing, not from whether scanResult is
                // empty.
                ScanResultLayout(
                    isLoading = viewModel.isLoading.value,
                    scanResult = viewModel.scanResult.value,
                    showEmpty = viewModel.isProcessing.value
                )
            }
        }
    }
}
