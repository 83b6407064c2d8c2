/*
 * Holds a status code with its ErrorBody; toString prints it as ErrorData.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.ErrorBody

data class ErrorData2 constructor(
    val statusCode: Int,
    val body: ErrorBody
) {
    override fun toString(): String = "ErrorData(statusCode=$statusCode, body=$body)"
}
