/*
 * Navigates from the card manager screen to the bind-card screen through the router. The route
 * targets the content frame container and carries the bind-card route extra.
 */
package app.brivanor.cardmanager

import app.handlers.CmsResourceIds
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.nineyirouter.RouterHelper
import routeargs.ContainerIdExtra

internal class BindCardRouteLambda(private val fragment: MemberCardManagerFragment) :
    (MembershipCardOperationSettings.OperationSetting) -> Unit {
    /**
     * The operation setting passed in is never read, so every setting opens the same route.
     */
    override fun invoke(operationSetting: MembershipCardOperationSettings.OperationSetting) {
        // The target is looked up by its string route name.
        val meta = RouterHelper.build("com.torlanix.base.router.args.MemberBindCardFragment")
        meta.addExtra(ContainerIdExtra(CmsResourceIds.content_frame))
        meta.addExtra(BindCardRouteExtra)
        // The fragment's context is passed as-is.
        meta.navigate(fragment.context, null)
    }
}
