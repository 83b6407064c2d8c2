/*
 * Names where an error came from: the API server or the app.
 */
package errors

/** Where an error came from. */
class ErrorCategory {
    enum class Source {
        ApiServer,
        App,
    }
}
