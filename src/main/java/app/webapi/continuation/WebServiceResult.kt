/*
 * Wraps a shop API call's outcome as a body or an error, and names network.ResponseParser here for
 * the package's calls.
 */
package app.webapi.continuation

/** A shop API call's result: the answer's body, or why there is none. */
sealed class WebServiceResult<out T> {
    data class Success<T>(val data: T) : WebServiceResult<T>()

    /**
     * Nothing as the type argument, together with out T, lets one Failure stand for a result of
     * any type.
     */
    data class Failure(val error: Throwable) : WebServiceResult<Nothing>()

    /** The body; a failure throws its error. */
    fun getOrThrow(): T = when (this) {
        is Success -> data
        is Failure -> throw error
    }
}

/** The shop API's answers read as results, as the suspend calls of this package name the parser. */
typealias ResponseParser = network.ResponseParser
