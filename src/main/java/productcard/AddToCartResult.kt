package productcard

/** How a product card's add to cart ([ProductCardRepo.addToCart]) ended. */
sealed class AddToCartResult {
    /** It went into the cart; the card is idle again. */
    object Idle : AddToCartResult()

    /** The shop refused with message (empty: no message). */
    data class Failed(val message: String) : AddToCartResult()
}
