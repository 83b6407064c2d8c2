/*
 * Each value carries the title line count that withDescription applies.
 */
package salepage.ui

/** How much of a product card's title shows: a short title one line, a full one two. */
enum class CardDescriptionLength(val maxLines: Int) {
    Short(1),
    Full(2),
}
