/*
 * Pairs a name with its text value; fromString only calls the constructor, for Java callers.
 */
package values

/** A named value read from a [reader.ValueReader]. */
data class Identifier(val name: String, val value: String) {
    companion object {
        @JvmStatic
        fun fromString(name: String, value: String): Identifier = Identifier(name, value)
    }
}
