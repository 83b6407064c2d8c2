package shoppingcart

/** A screen that holds the cart's steps (the web checkout hands it on). */
interface ShoppingCartListener
