package tracking.action

/** Where an add to cart starts, as the cart's sale page state names it. */
typealias AddShoppingCartMode = AddToCartMode
