/*
 * JSON reply for the web page: a status, a message and, on success, the prime and card details.
 */
package googlepay

import com.google.gson.annotations.SerializedName

data class GooglePayResponse(
    @SerializedName("status") val status: GooglePayResponseStatus,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: GooglePayTapPayResult?
)
