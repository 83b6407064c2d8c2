/*
 * Configures a route InfoBuilder for content redirection: it copies the bundle from the supplied
 * args when present and attaches a LoginInterceptor configured for the holder activity.
 */
package app.handlers

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import navargs.LoginArgsHolder
import cj.InfoBuilder

class ContentRedirectRouteLambda(
    private val argsProvider: LoginArgsHolder<ContentRedirectActivityArgs>,
    private val activity: ContentFragmentHolderActivity,
) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        val bundle = argsProvider.value.bundle
        // A null bundle leaves whatever bundle the builder already had.
        if (bundle != null) {
            builder.bundle = bundle
        }
        builder.configureInterceptor(
            LoginInterceptor::class,
            RouteInterceptorConfigurer(activity),
        )
    }
}
