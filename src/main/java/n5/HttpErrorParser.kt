/*
 * Turns a Retrofit HttpException into a Description for logging, with empty text for any part the
 * exception lacks.
 */
package n5

import retrofit2.HttpException

/** What the diagnostic log records of an HTTP error: status, address, method, the body answered and the message shown. */
object HttpErrorParser {
    class Description(val statusCode: Int, val url: String, val method: String, val responseBody: String, val errorCode: String)

    fun parse(exception: HttpException, message: String): Description {
        val response = exception.response()
        val request = response?.raw()?.request
        /**
         * string() reads and closes the body, so only the first read gets its text; runCatching
         * turns a failed read into empty text.
         */
        return Description(
            exception.code(),
            request?.url?.toString().orEmpty(),
            request?.method.orEmpty(),
            runCatching { response?.errorBody()?.string() }.getOrNull().orEmpty(),
            message,
        )
    }
}
