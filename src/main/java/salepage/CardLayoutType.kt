/*
 * Used as CardViewOptions' layoutType, which defaults to Full.
 */
package salepage

/** How much a product card shows: all its lines (Full), or its title and prices only (Short). */
enum class CardLayoutType {
    Full,
    Short,
}
