/*
 * Dialog button handler whose action depends on the int passed at construction. With 0, it treats
 * the instance as BarcodeScannerActivity and restarts the camera if a camera provider exists. With
 * any other value, it treats the instance as StoreStockQueryResultFragment and finishes that
 * fragment's hosting activity.
 */
package scan

import android.content.DialogInterface
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.storestock.result.StoreStockQueryResultFragment

/**
 * 對話方塊的點擊聆聽器：[type] 為 0 時 [act] 是 [BarcodeScannerActivity]，
 * 其餘為 [StoreStockQueryResultFragment]。
 */
internal class ClickHandler(instance: Any, id: Int) : DialogInterface.OnClickListener {
    private var act: Any? = null
    private var type = 0

    init {
        act = instance
        type = id
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // An instance that does not match the type throws ClassCastException at this cast.
                val activityInstance = (act!! as BarcodeScannerActivity)
                if (activityInstance.barcodeScannerExecutor.cameraProvider != null) {
                    activityInstance.barcodeScannerExecutor.startCamera()
                }
            }

            else -> {
                val storeStockQueryResFra = act!! as StoreStockQueryResultFragment
                storeStockQueryResFra.activity?.finish()
            }
        }
    }
}
