/*
 * create builds a route by name and adds one config that sets its bundle, fragment container and
 * activity request code; createBundle makes a category page's bundle for this shop.
 */
package routing

import android.os.Bundle
import app.handlers.CmsResourceIds
import app.shop.ShopType
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper

/**
 * A route by its name with the bundle its screen gets. Its fragment takes the main screen's content
 * frame; from a screen without one, it opens in the content holder (ContentFragmentHolderActivity).
 */
object SalePageListArgs {
    @JvmStatic
    @JvmOverloads
    fun create(route: String, params: Bundle? = null, requestCode: Int = -1): RouteMeta =
        RouterHelper.build(route).addConfig {
            // Copied, so later changes to the caller's bundle never reach the route; null leaves
            // the bundle unset.
            if (params != null) it.bundle = Bundle(params)
            it.fragment { containerId = CmsResourceIds.content_frame }
            // Takes -1 when the caller gives no request code.
            it.activity { this.requestCode = requestCode }
        }

    /** The bundle of category categoryId's page in this shop. */
    @JvmStatic
    fun createBundle(categoryId: Int): Bundle =
        SalePageListFragmentArgs(categoryId, ShopType.Shop, null, null, AppConfig.getShopId(), false, null).toBundle()
}
