/*
 * Sets up the route for the fragment named ForgetMemberCardFragment with the AddStack back-stack
 * mode. ForgetCardInfoConfigLambda adds the single shared instance to its builder.
 */
package app.brivanor.forgetcard

import fragmentinfo.FragmentConfigBuilder

class ForgetMemberCardFragmentRouteConfig : Function1<FragmentConfigBuilder, Unit> {
    override fun invoke(builder: FragmentConfigBuilder) {
        builder.apply {
            this.fragmentClassName = "ForgetMemberCardFragment"
            this.backStackMode = FragmentConfigBuilder.FragmentBackStackMode.AddStack
        }
    }

    companion object {
        val instance = ForgetMemberCardFragmentRouteConfig()
    }
}
