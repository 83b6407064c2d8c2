/*
 * Configures a route interception scope: it registers RouteMetaMapper through innerToOuter and
 * sets a RouteMetaFinisher bound to this activity as the handler.
 */
package app.handlers

import com.torlanix.ContentFragmentHolderActivity
import interceptor.InterceptInfoScope

class RouteInterceptorConfigurer(
    private val activity: ContentFragmentHolderActivity,
) : (InterceptInfoScope) -> Unit {

    override fun invoke(info: InterceptInfoScope) { with(info) {
        innerToOuter(RouteMetaMapper)
        interceptInfo.handler = RouteMetaFinisher(activity)
    }}

}
