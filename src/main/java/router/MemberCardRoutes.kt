/*
 * Builds the member card manager route from its full class name, with no extras set.
 */
package router

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper

object MemberCardRoutes {
    /** The member card manager. */
    @JvmStatic
    fun memberCard(): RouteMeta = RouterHelper.build("com.torlanix.base.router.args.MemberCardManagerActivity")
}
