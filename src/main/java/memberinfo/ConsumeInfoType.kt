/*
 * getName gives each kind of consumption row by its constant's name.
 */
package memberinfo

/** The rows of the member's consumption info. */
enum class ConsumeInfoType {
    CUSTOM, FOOTER;

    fun getName(): String = name
}
