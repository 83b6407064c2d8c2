/*
 * Text weight for template fields; unmatched strings map to Unknown.
 */
package salepage.ui

enum class TextWeight {
    Normal, Bold, Unknown;

    companion object
}
