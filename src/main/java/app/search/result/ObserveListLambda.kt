package app.search.result

import productcard.ProductCardItem as ProductCardEntity
import com.torlanix.search.result.SearchResultFragment

// Observer for the product list; hands it to the fragment's adapter
class ObserveListLambda(
    private val fragment: SearchResultFragment
) : (List<ProductCardEntity>) -> Unit {

    override fun invoke(productList: List<ProductCardEntity>) {
        // The whole list is passed on each emission, not just the changed items.
        fragment.productAdapter.setItems(productList)
    }
}
