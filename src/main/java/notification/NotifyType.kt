/*
 * Only NormalMessage is defined, so every listed message has that kind.
 */
package notification

/** The kinds of messages the notifications screen lists, each on a tab of its own. */
enum class NotifyType {
    NormalMessage,
}
