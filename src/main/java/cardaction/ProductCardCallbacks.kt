package cardaction

import android.content.Context
import app.router.RouteFactory
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import productcard.ProductCardItem

/**
 * What taps on a product card do: the card opens its product page; its cart and favourite buttons
 * (which add to the cart and toggle the favourite themselves) then run these actions, and show only
 * when their action is set.
 */
class ProductCardCallbacks(
    val onItemClick: (Context, ProductCardItem) -> Unit = { context, product ->
        RouteFactory.createProductPageRoute(
            ProductPageActivityArgs(product.salePageId.toString(), AppConfig.getShopId(), "Normal", "recommendation", false),
        ).navigate(context, null)
    },
    val onAddToCart: ((Context, ProductCardItem) -> Unit)? = { _, _ -> },
    val onFavorite: ((Context, ProductCardItem) -> Unit)? = { _, _ -> },
)
