/*
 * Inflates the barcode scanner layout and finds its preview, overlay and progress views by id,
 * once, at inflate. The layout is inflated with no parent, so the root's own layout parameters are
 * dropped and the caller must add root to the screen itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.camera.view.PreviewView
import com.torlanix.R
import com.torlanix.scan.ScannerOverlayView

/** The views of the barcode scanner (layout barcode_scanner_activity_layout); its progress bar is also its loading view. */
class BarcodeScannerActivityLayoutBinding(
    val root: View,
    val cameraPreview: PreviewView,
    val overlayView: ScannerOverlayView,
    val scannerProgressBar: View,
) {
    /**
     * Another name for scannerProgressBar; showing or hiding either one changes the same view.
     */
    val loadingView: View get() = scannerProgressBar

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BarcodeScannerActivityLayoutBinding {
            val root = inflater.inflate(R.layout.barcode_scanner_activity_layout, null, false)
            return BarcodeScannerActivityLayoutBinding(
                root,
                root.findViewById(R.id.camera_preview),
                root.findViewById(R.id.overlay_view),
                root.findViewById(R.id.scanner_progress_bar),
            )
        }
    }
}
