package routes

import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper

/** Routes built from a screen's arguments. */
object RouteFactory {
    fun route(args: MemberCardManagerActivityArgs): RouteMeta =
        RouterHelper.build("com.torlanix.base.router.args.MemberCardManagerActivity").also { it.extras = args.toBundle() }
}
