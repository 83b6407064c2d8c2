/*
 * of takes the value first and the key second, the reverse of the constructor.
 */
package e8

/** One key and value of a logged event's payload. */
data class LogField(val key: String, val value: Any?) {
    companion object {
        fun of(value: Any?, key: String) = LogField(key, value)
    }
}
