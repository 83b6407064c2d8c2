/*
 * Turns typed argument objects into router routes for the product page, add-ons page, member card
 * manager and bundle sale page, each built from its route name. Most set the route's extras to
 * args.toBundle(), replacing any extras already there. The bundle page instead hands the args
 * object to withExtras.
 */
package app.router

import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Routes of the app's screens, with the bundle their screen reads. */
object RouteFactory {
    /**
     * JvmStatic on every builder lets Java call them as static methods of RouteFactory.
     */
    @JvmStatic
    fun createProductPageRoute(args: ProductPageActivityArgs): RouteMeta =
        RouterHelper.build(RouteNames.routingProductPageActivity).also { it.extras = args.toBundle() }

    /** The add-ons page of a cart bundle (or of a sale page's add-ons). */
    @JvmStatic
    fun toAddOnsExtraPurchaseList(args: com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs): RouteMeta =
        RouterHelper.build(RouteNames.routingAddOnsExtraPurchaseListWebActivity).also { it.extras = args.toBundle() }

    /** The member card manager. */
    @JvmStatic
    fun toMemberCardManager(args: com.torlanix.base.router.args.MemberCardManagerActivityArgs): RouteMeta =
        RouterHelper.build(RouteNames.routingMemberCardManagerActivity).also { it.extras = args.toBundle() }

    /** The bundle sale page's web page. */
    @JvmStatic
    fun toSalePageBundle(args: SalePageBundleWebArgs): RouteMeta =
        RouterHelper.build(RouteNames.routingSalePageBundleWebActivity).withExtras(args)
}
