/*
 * Lets a host ask a page to handle back itself before the host leaves it.
 */
package app.livebuy

/** A page with its own history: goBack steps back in it, false when there is nothing to go back to. */
interface LiveBuyViewModel {
    fun goBack(): Boolean
}
