/*
 * Implementers supply the image address a banner page loads.
 */
package banner

/** One picture of a banner pager, by the address it loads from. */
interface BannerItem {
    fun getImageUrl(): String
}
