package app.shoppingcart.navigation

/** The cart's loyalty points option: its title and the description its info button shows. */
data class LoyaltyPointData(val title: String, val description: String)
