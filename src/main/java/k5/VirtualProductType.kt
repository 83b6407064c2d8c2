/*
 * Names the kinds of list the virtual product page can show; only one exists.
 */
package k5

/** The lists of the virtual product page (the member's digital collectibles). */
enum class VirtualProductType {
    NFTList,
}
