package com.torlanix.product

/** Moves between the product page's screens. */
interface ProductPageNavigator {
    /** Shows the second screen (the description, videos and related products). */
    fun goToSecondPage()

    /** Told whenever the first screen scrolls. */
    fun onFirstScreenScrolled()
}
