/*
 * Callback pair with onBegin and onResult, whose return code may be null.
 */
package promotion.basket.listeners

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode

interface CalculateCallback {
    fun onBegin()
    fun onResult(returnCode: PromotionEngineCalculateReturnCode?)
}
