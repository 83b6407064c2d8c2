package args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import listing.PromotionSalePageFilter

/** The category page's route and bundle, as the promotion page's "more" link opens it. */
object SalePageListArgs {
    /** The bundle of category categoryId's page; the page lays its list out itself, whatever filter the promotion page shows. */
    @JvmStatic
    fun createBundle(categoryId: Int, filter: PromotionSalePageFilter?): Bundle = routing.SalePageListArgs.createBundle(categoryId)

    /** The route name with bundle, its page in the main screen's content frame. */
    @JvmStatic
    fun route(route: String, bundle: Bundle): RouteMeta = routing.SalePageListArgs.create(route, bundle)
}
