/*
 * Keeps a screen's recommended products by sale page id, with a signal for cards to redraw, and
 * routes card, cart and favourite taps to ProductCardCallbacks. The handlers store only what they
 * are built with and pass each tap on as it comes.
 */
package recommend.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import cardaction.ProductCardCallbacks
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import productcard.ProductCardItem

/** How a recommendation grid is laid out: its columns, the spacing between cards (dp) and its colour. */
data class RecommendUiSetting(val columnCount: Int = 2, val itemSpacing: Int = 8, val backgroundColor: Int? = null)

/** The products a screen's recommendations show, by sale page id, for its cards to look up. */
class RecommendProductStore : ViewModel() {
    /**
     * Keeps insertion order, and no method here removes entries, so products from earlier updates
     * stay.
     */
    val products: MutableMap<Int, ProductCardItem> = LinkedHashMap()

    /**
     * A salePageId that is already present is replaced in place: [A(1), B(2)] then [C(1)] leaves
     * keys 1, 2, with C under 1.
     */
    fun updateProducts(list: List<ProductCardItem>) = list.forEach { products[it.salePageId] = it }

    /** Told each time the cards are to show their products again. */
    val refreshes = androidx.lifecycle.MutableLiveData<Unit>()

    fun refresh() {
        // LiveData tells active observers of every assignment, even of the same Unit, so each call
        // is one refresh; it must run on the main thread.
        refreshes.value = Unit
    }
}

/** A tap on a recommended card: opens its product (the callbacks' item action). */
class RecommendItemClickHandler(
    private val context: Context,
    private val callbacks: ProductCardCallbacks,
    private val trackingInfo: RecommendProductTrackingInfo,
) : (ProductCardItem) -> Unit {
    override fun invoke(product: ProductCardItem) = callbacks.onItemClick(context, product)
}

/** A tap on a recommended card's cart button: the callbacks' cart action, when they have one. */
class RecommendAddToCartHandler(
    private val callbacks: ProductCardCallbacks,
    private val trackingInfo: RecommendProductTrackingInfo,
) : ProductCardGridView.ButtonListener {
    /**
     * Computed at each read, so it follows onAddToCart as it is when asked.
     */
    override val isAvailable: Boolean get() = callbacks.onAddToCart != null

    override fun onClick(context: Context, product: ProductCardItem) {
        // With no action set, the tap does nothing.
        callbacks.onAddToCart?.invoke(context, product)
    }
}

/** A tap on a recommended card's favourite button: the callbacks' favourite action, when they have one. */
class RecommendFavoriteHandler(
    private val callbacks: ProductCardCallbacks,
    private val trackingInfo: RecommendProductTrackingInfo,
) : ProductCardGridView.ButtonListener {
    override val isAvailable: Boolean get() = callbacks.onFavorite != null

    override fun onClick(context: Context, product: ProductCardItem) {
        callbacks.onFavorite?.invoke(context, product)
    }
}
