/*
 * A route info step that adds the ForgetMemberCardFragment route config to the builder. The single
 * shared instance is a @JvmField, so Java code sees it as a static field.
 */
package app.brivanor.forgetcard

import app.route.info.InfoBuilder

class ForgetCardInfoConfigLambda : Function1<InfoBuilder, Unit> {

    override fun invoke(builder: InfoBuilder) {
        builder.add(ForgetMemberCardFragmentRouteConfig.instance)
    }

    companion object {
        @JvmField
        val instance = ForgetCardInfoConfigLambda()
    }
}
