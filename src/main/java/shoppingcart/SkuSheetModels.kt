/*
 * The SKU sheet's vocabulary: the modes of its button, a price with its listed price, a SKU's
 * quantity limits and stock, and the size table to open.
 */
package shoppingcart

import android.content.Context
import app.handlers.StringResources
import java.math.BigDecimal

/** What the SKU sheet's button does. */
enum class AddToCartMode {
    /**
     * getAddToCartTypeForFA reports BuyNow as buy now. Every other mode, NoStart and Unknown
     * included, is reported as add to cart.
     */
    AddToCart,
    BuyNow,
    ShoppingCartAddToCart,
    WishListAddToCart,
    PromotionDetail,
    TagCategoryAddToCart,
    InfoModuleArticle,
    InfoModuleVideo,
    NoStart,
    Unknown;

    /** The add-to-cart type analytics is told: buy now, or add to cart. */
    fun getAddToCartTypeForFA(context: Context): String =
        context.getString(if (this == BuyNow) StringResources.fa_add_to_cart_type_buy_now else StringResources.fa_add_to_cart_type_add_to_cart)
}

/** A price, its listed price and label. */
data class PriceInfo(val price: BigDecimal, val suggestPrice: BigDecimal, val label: String?)

/**
 * A SKU as the quantity picker sees it: its id and name, price and promotion price, the most one
 * order may buy (purchaseLimit), the fewest (shoppingQty), its stock and whether it shows.
 */
data class QtyState(
    val skuId: Int,
    val name: String,
    val price: PriceInfo,
    val promotionPrice: PriceInfo?,
    val purchaseLimit: Int,
    val shoppingQty: Int,
    val stockQty: Int,
    val isShown: Boolean,
)

/** The size table page to open: its address and title. */
data class SpecChartInfo(val url: String, val title: String?)
