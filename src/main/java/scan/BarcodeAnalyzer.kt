/*
 * Feeds each CameraX analysis frame to an ML Kit barcode scanner limited to the formats in
 * options, and passes the first barcode with a readable raw value to the listener. Detection runs
 * asynchronously through Task listeners: success picks the barcode, failure is ignored, and
 * completion closes the frame, so it stays open while ML Kit reads it.
 */
package scan

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * 以 ML Kit 偵測畫面中條碼的影像分析器。
 *
 * @param listener 偵測到條碼時執行的 lambda。
 */
internal class BarcodeAnalyzer(listener: (Barcode) -> Unit) : ImageAnalysis.Analyzer {

    private val onBarcode = listener
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            Barcode.FORMAT_QR_CODE,
            Barcode.FORMAT_CODE_128,
            Barcode.FORMAT_CODE_39,
            Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_EAN_8,
            Barcode.FORMAT_UPC_A,
            // 等同 FORMAT_CODE_128 | FORMAT_CODE_39 | FORMAT_CODE_93 的位元組合
            7
        )
        .build()

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {

        // A frame with no media image ends the call here, before any scanning. The rotation
        // degrees let ML Kit read the image upright.
        val inputImage =
            InputImage.fromMediaImage(imageProxy.image ?: return, imageProxy.imageInfo.rotationDegrees)

        val scannerClient = BarcodeScanning.getClient(options)

        scannerClient.process(inputImage)
            .addOnSuccessListener(
                FunctionSuccessListener<List<Barcode>> {
                    // Barcodes are checked in result order, and only the first with a non-null,
                    // non-empty raw value is kept. An empty list, or one with no readable values,
                    // never calls the listener.
                    var result: Barcode? = null
                    for (item in it) {
                        val rawValue = item.rawValue
                        if (!rawValue.isNullOrEmpty()) {
                            result = item
                            break
                        }
                    }
                    result?.let(onBarcode)
                }
            )
            .addOnFailureListener(
                NoOpFailureListener()
            )
            .addOnCompleteListener(
                ImageCloseListener(imageProxy)
            )
    }
}
