/*
 * Drives the back camera with a preview and a frame analyser, and passes each barcode found to
 * analyzer. The flow starts when permissionLauncher is launched; once permission is granted, the
 * camera provider is fetched and startCamera binds both use cases to the activity's lifecycle.
 * permissionLauncher is registered in the constructor, so this controller must be created before
 * the activity is started. Frames are analysed on one background thread, and a barcode found there
 * is posted to the main thread, which unbinds the camera before calling analyzer.
 */
package scan

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The scanner's camera: the preview on [previewView] and the frame analysis that hands each
 * decoded barcode to [analyzer] on the main thread. The camera stops at the first barcode, so that
 * one scan gives one result; [startCamera] starts it again (after a dialog, on resume).
 */
class BarcodeCameraController(
    private val lifecycleOwner: AppCompatActivity,
    private val previewView: PreviewView,
    val analyzer: (Barcode) -> Unit,
) {
    /** The screen the camera runs for. */
    val activity: AppCompatActivity get() = lifecycleOwner

    /** Where the frames are analysed. */
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Null until ProcessCameraProvider's future completes. */
    var cameraProvider: ProcessCameraProvider? = null

    /** Asks for the camera; once granted, the camera starts. */
    val permissionLauncher: ActivityResultLauncher<String> =
        lifecycleOwner.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // getInstance returns a future; the listener runs on the main executor, so
                // cameraProvider is set and the camera bound on the main thread.
                val future = ProcessCameraProvider.getInstance(activity)
                future.addListener({
                    cameraProvider = future.get()
                    startCamera()
                }, ContextCompat.getMainExecutor(activity))
            }
        }

    /** Binds the preview and the barcode analysis to the screen's lifecycle, with the back camera. */
    fun startCamera() {
        // Does nothing until the provider has arrived, that is, before permission is granted and
        // the future completes.
        val provider = cameraProvider ?: return
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
        // KEEP_ONLY_LATEST drops frames that arrive while the analyser is still busy, instead of
        // queuing them.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { it.setAnalyzer(cameraExecutor, BarcodeAnalyzer(::onBarcode)) }
        // Unbinding first means a second call replaces the earlier use cases rather than binding
        // more alongside them.
        provider.unbindAll()
        provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
    }

    private fun onBarcode(barcode: Barcode) {
        // The analyser runs on cameraExecutor, so the result moves to the main thread; unbinding
        // there stops further frames before analyzer handles this one.
        ContextCompat.getMainExecutor(activity).execute {
            cameraProvider?.unbindAll()
            analyzer(barcode)
        }
    }
}
