/*
 * Represents an error outcome: no error, or a failure carrying a message.
 */
package app.productcard

sealed class ErrorState {

    object Empty : ErrorState()

    data class Failed(val message: String) : ErrorState()
}
