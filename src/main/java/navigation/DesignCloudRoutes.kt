package navigation

import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import router.Routes
import routes.RouteNames

/** The design-cloud page of args. */
fun Routes.designCloudActivity(args: QuasaTraActivityArgs): RouteMeta = RouterHelper.build(RouteNames.routingQuasaTraActivity).withArgs(args)
