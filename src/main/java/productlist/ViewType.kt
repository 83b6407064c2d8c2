package productlist

/** How a list shows its products: cards in a grid, or rows. */
enum class ViewType { Grid, List }
