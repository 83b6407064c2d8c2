/*
 * parse throws HttpException for an unsuccessful answer and IllegalStateException naming the
 * request URL for a null body; parseResponse returns either throw as a WebServiceResult.Failure
 * instead.
 */
package network

import retrofit2.HttpException
import retrofit2.Response

/** Reads the body of a shop API answer; an unsuccessful answer or an empty body is an error. */
object ResponseParser {
    /**
     * The status is checked first, so an error answer fails as HttpException before its body is
     * read.
     */
    fun <T> parse(call: Response<T>): T {
        if (!call.isSuccessful) throw HttpException(call)
        return call.body() ?: throw IllegalStateException("empty body: ${call.raw().request.url}")
    }

    /** The answer as a result: its body, or the failure [parse] would throw. */
    fun <T> parseResponse(call: Response<T>): app.webapi.continuation.WebServiceResult<T> =
        try {
            app.webapi.continuation.WebServiceResult.Success(parse(call))
        } catch (error: Exception) {
            app.webapi.continuation.WebServiceResult.Failure(error)
        }
}
