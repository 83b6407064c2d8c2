/*
 * The three getters share one index, picking the same entry's name, value and text.
 */
package reader

/** Reads a row of named values by index: a value's name, its raw value and its text. */
interface ValueReader {
    fun getName(index: Int): String

    fun getValue(index: Int): String

    fun getString(index: Int): String
}
