/*
 * Reads a failed HTTP response's error body, parses it into an ErrorBody, and maps that body's
 * code to a login result.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.ErrorBody
import com.payments91app.sdk.wallet.ErrorCode
import com.payments91app.sdk.wallet.ErrorDetail
import com.payments91app.sdk.wallet.MultipassLoginResult
import com.payments91app.sdk.wallet.data.errorbody.ErrorBodyAdapter
import retrofit2.Response

// Turns a failed response into a result holding a known error code, or the parsed error body when the code is unknown
internal object DefaultResponseFailMapper : (Response<*>) -> MultipassLoginResult<Nothing> {
    override fun invoke(response: Response<*>): MultipassLoginResult<Nothing> {
        // An OkHttp body can be read only once, so it is read here and passed to the parse below;
        // it is null when the response has no body.
        val str = response.errorBody()?.string()
        // A missing body and any exception while building the adapter or parsing both give the
        // same SystemError placeholder.
        val e = try {
            val adapter = tr.c0_2(tr.c0_2.a_2().apply { a(ErrorBodyAdapter()); b(vr.b_2()) }).a(ErrorBody::class.java)
            str?.let { adapter.a(it) } ?: ErrorBody("SystemError", "no error data", NoErrorInfo)
        } catch (ex: Exception) {
            ErrorBody("SystemError", "no error data", NoErrorInfo)
        }
        // Compares the body's code with ErrorCode names, ignoring case; a null code or no match
        // leaves errorCode null.
        val errorCode = e.code?.let { code -> ErrorCode.values().find { it.name.equals(code, true) } }
        val detail = ErrorDetail.ErrorCodeString(response.code().toString())
        // Unknown codes become ErrorResultFailure, which carries the raw status and body; known
        // codes become ErrorResultSuccess. For example, status 500 gives a detail of "500".
        return if (errorCode == null) MultipassLoginResult.ErrorResultFailure(ErrorPayload(HttpError(response.code(), e), detail)) else MultipassLoginResult.ErrorResultSuccess(ErrorPayload(errorCode, detail))
    }
}
