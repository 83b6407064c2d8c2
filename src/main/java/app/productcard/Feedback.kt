/*
 * Closed set of dialog states: loading, or a failure or warning message.
 */
package app.productcard

sealed class Feedback {
    object Loading : Feedback()
    data class Failed(val message: String) : Feedback()
    data class Warning(val message: String) : Feedback()
}
