/*
 * Whenever a VerifyCodeStability event is received, routes from the stored
 * ForgetMemberCardFragment to the verify-code fragment.
 */
package app.brivanor.forgetcard

import app.handlers.CmsResourceIds
import app.route.FragmentContainerConfig
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.nineyirouter.RouterHelper

class ForgetCardNavigateToVerifyLambda(
    val fragment: ForgetMemberCardFragment
) : Function1<VerifyCodeStability, Unit> {
    override fun invoke(event: VerifyCodeStability) {
        RouterHelper.route("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment").apply {
            // The container info places the fragment in content_frame, and the shared info step
            // adds the route config. Both must be attached before navigate runs.
            withInfo(FragmentContainerConfig(CmsResourceIds.content_frame))
            withInfo(ForgetCardInfoConfigLambda.instance)
            navigate(fragment.context, null)
        }
    }
}
