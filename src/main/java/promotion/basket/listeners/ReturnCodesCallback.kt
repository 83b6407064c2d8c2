/*
 * Callback interface that receives a possibly null list of API return codes.
 */
package promotion.basket.listeners

import com.torlanix.data.model.apiresponse.ReturnCode

interface ReturnCodesCallback {
    fun onReturnCodes(returnCodes: List<ReturnCode>?)
}
