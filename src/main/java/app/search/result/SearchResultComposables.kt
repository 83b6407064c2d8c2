/*
 * Holds a composable lambda that shows the product list laid out as a grid, passing true as its
 * first argument.
 */
package app.search.result

import androidx.compose.runtime.Composable
import listlayout.ProductListLayout
import productlist.ProductList

/**
 * Compose UI references for search result screens.
 */
object SearchResultComposables {
    val searchResultComposable: @Composable () -> Unit = {
        ProductList(
            true,
            layout = ProductListLayout.Grid
        )
    }
}
