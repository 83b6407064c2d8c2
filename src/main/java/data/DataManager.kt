package data

/** The cart the cart screens share, under the name the checkout uses. */
typealias DataManager = cartdata.DataManager
