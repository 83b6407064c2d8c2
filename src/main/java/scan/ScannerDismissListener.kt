/*
 * Restarts the scanner activity's camera when a dialog is dismissed, but only if the activity's
 * executor already holds a camera provider.
 */
package scan

import android.content.DialogInterface
import com.torlanix.scan.BarcodeScannerActivity

/**
 * 對話方塊的解除聆聽器。
 * @property activity 所屬的 Activity
 */

internal class ScannerDismissListener(private val activity: BarcodeScannerActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (activity.barcodeScannerExecutor.cameraProvider != null) {
            activity.barcodeScannerExecutor.startCamera()
        }
    }
}
