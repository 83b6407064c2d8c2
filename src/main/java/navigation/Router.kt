/*
 * Turns a link address into a LinkRoute that keeps only the address. navigate hands that address
 * and the context to LinkOpener.open, which decides what the link opens.
 */
package navigation

import android.content.Context
import cj.ProductCardRepository
import linking.LinkOpener

/** Routes to the pages links point at. */
object Router {
    /** The route of url (titled title, if given). */
    @JvmStatic
    fun from(url: String, title: String?): LinkRoute = LinkRoute(url)

    /** A link's route: navigating opens it as the app opens links; a null context does nothing. */
    class LinkRoute(val url: String) {
        fun navigate(context: Context?, callback: ProductCardRepository?) {
            context?.let { LinkOpener.open(url, it) }
        }
    }
}
