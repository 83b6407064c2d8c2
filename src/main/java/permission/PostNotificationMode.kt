/*
 * Declares the single mode the notification permission dialog can be opened with.
 */
package permission

/** What the notification permission dialog asks: REQUEST asks the user to allow notifications. */
enum class PostNotificationMode {
    REQUEST,
}
