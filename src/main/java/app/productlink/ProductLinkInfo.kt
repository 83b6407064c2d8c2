/*
 * Carries a sale page id or code and its kind, "Normal" by default. launch builds
 * ProductPageActivityArgs with the current shop id and navigates from the given context.
 */
package app.productlink

import android.content.Context
import app.router.RouteFactory
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs

/** A link to a product: its sale page (id, or a hidden page's code) and the kind of page it is. */
data class ProductLinkInfo(val salePageId: String, val salePageKindDef: String = "Normal") {
    companion object {
        /** Opens the product page of info. */
        @JvmStatic
        fun launch(context: Context, info: ProductLinkInfo) {
            RouteFactory.createProductPageRoute(
                ProductPageActivityArgs(info.salePageId, AppConfig.getShopId(), info.salePageKindDef, null, false),
            ).navigate(context, null)
        }
    }
}
