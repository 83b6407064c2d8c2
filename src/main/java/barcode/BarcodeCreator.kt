/*
 * Encodes a string with ZXing, paints the matrix into a bitmap and reports through the callback,
 * all on the calling thread.
 */
package barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/** Draws the barcodes the app shows a cashier (ZXing) and hands each to its callback with its kind. */
class BarcodeCreator {
    /** What came of drawing code: its kind (CODE_128) and picture, or a failure. */
    interface BarcodeScanCallback {
        /**
         * key is always CODE_128 here.
         */
        fun onResult(key: Int, bitmap: Bitmap?, code: String)
        fun onFailure()
    }

    /** Draws code as a Code 128 barcode of width by height pixels. */
    fun create(code: String, width: Int, height: Int, callback: BarcodeScanCallback) {
        val matrix = try {
            MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, width, height)
        } catch (e: WriterException) {
            callback.onFailure()
            return
        } catch (e: IllegalArgumentException) {
            callback.onFailure()
            return
        }
        // The bitmap takes the matrix's size, which may differ from the width and height
        // requested.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            // Set bits are black and the rest white, one setPixel each: 600 by 160 is 96,000
            // calls.
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        callback.onResult(CODE_128, bitmap, code)
    }

    companion object {
        /** The kind of a Code 128 barcode. */
        const val CODE_128 = 8
    }
}
