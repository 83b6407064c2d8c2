/*
 * Lets album rows report the page now shown, as a 0-based index.
 */
package detailbase

/** Keeps the album page the detail list shows. */
interface AlbumPageIndexSetter {
    fun setAlbumPageIndex(index: Int)
}
