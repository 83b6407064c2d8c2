/*
 * Wraps an event's content so that only the first value() call receives it.
 */
package event

/** An event's content, handed out once: value() gives it the first time and null after that. */
open class BooleanProvider<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * With a nullable T, a null content reads the same as an event already handled.
     */
    fun value(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The content, handled or not. */
    fun peek(): T = content
}
