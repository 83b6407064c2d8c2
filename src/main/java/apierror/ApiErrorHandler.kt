/*
 * Classifies a throwable by its own type: any IOException is a network failure and an
 * HttpException is a server error. Anything else, including exceptions that only wrap them as a
 * cause, is Unknown.
 */
package apierror

import java.io.IOException
import retrofit2.HttpException

/** What kind of failure an API call met: no network, the server's error, or another. */
object ApiErrorHandler {
    enum class ErrorType {
        Network,
        Server,
        Unknown,
    }

    fun errorType(throwable: Throwable): ErrorType = when (throwable) {
        is IOException -> ErrorType.Network
        is HttpException -> ErrorType.Server
        else -> ErrorType.Unknown
    }
}
