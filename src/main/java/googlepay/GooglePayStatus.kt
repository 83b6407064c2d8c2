/*
 * Outcome of the Google Pay sheet, as read from the activity result code.
 */
package googlepay

enum class GooglePayStatus {
    SUCCESS,
    CANCELLED,
    ERROR
}
