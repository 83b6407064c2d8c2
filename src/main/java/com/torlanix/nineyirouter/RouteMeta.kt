/*
 * Carries one navigation from lookup to arrival. RouterHelper creates a RouteMeta, and callers
 * chain withExtras and config calls that fill extras and options. navigate then either fires the
 * external intent or builds a RouteInterceptorChain: the entry's named interceptors come first,
 * then those added in options. When the chain completes, start chooses how to open the screen
 * class. It can commit a fragment transaction into the container, redirect through the
 * content-redirect route when the container isn't there, or start an activity intent. The
 * ProductCardRepository callback hears onArrival when a screen is started and onLost when none can
 * be.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callback.RouteCallback
import cj.InfoBuilder
import cj.ProductCardRepository
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import routes.RouteNames
import torlanix.router.chain.RouteInterceptorChain

/**
 * A route looked up by its name: the screen class it opens, the bundle the screen gets, and what
 * its configs set (activity flags and animations, interceptors and their specs).
 * A name that no route has gives an empty route, which navigates nowhere.
 */
class RouteMeta(
    val route: String,
    val className: String,
    private val interceptorNames: List<String> = emptyList(),
) {
    /**
     * True for the placeholder RouteMeta(route, "") that RouterHelper returns for unknown names;
     * navigate then reports onLost.
     */
    val isEmptyRoute: Boolean
        get() = className.isEmpty()

    /**
     * Every withExtras call merges into this same Bundle. start copies it before handing it to a
     * fragment, a redirect or an intent, so later changes don't reach a screen already opened.
     */
    var extras: Bundle = Bundle()

    /** The screen's bundle, under the name the route mappers read it by. */
    val params: Bundle
        get() = extras

    /**
     * Filled by setNavigation and configs before navigate. start reads the activity flags, request
     * code, animations and fragment container from it, and navigate appends its interceptors after
     * the named ones.
     */
    val options = RouteOptions()

    /** For a route that leaves the app (a phone number, another app's link, the browser): the intent that opens it. */
    var externalIntent: Intent? = null

    /** The context the route navigates from, set while it navigates; interceptors open other routes from it. */
    var context: Context? = null
        /**
         * Set only once navigate has passed the external and empty checks, just before the chain
         * runs.
         */
        private set

    /** Adds the screen's arguments to the bundle it gets; returns the route. */
    fun withExtras(args: RouteArgs): RouteMeta {
        // putAll overwrites keys already present, so when two args objects share a key, the later
        // call wins.
        extras.putAll(args.toBundle())
        return this
    }

    /**
     * withArguments and both withArgs(RouteArgs) overloads end in the same merge as withExtras.
     */
    fun withArguments(args: RouteArgs): RouteMeta = withExtras(args)

    fun withArgs(args: RouteArgs): RouteMeta = withExtras(args)

    /** Applies a config (e.g. routeargs.ContainerIdArg) to this route, as [addConfig] does. */
    fun withArgs(config: (InfoBuilder) -> Unit): RouteMeta = addConfig(config)

    /** Applies a config to this route, as [addConfig] does. */
    fun addExtra(config: (InfoBuilder) -> Unit): RouteMeta = addConfig(config)

    /**
     * withInfo, config and addExtra all forward to addConfig, so each lambda runs immediately, not
     * at navigate time.
     */
    fun withInfo(config: (InfoBuilder) -> Unit): RouteMeta = addConfig(config)

    fun config(config: (InfoBuilder) -> Unit): RouteMeta = addConfig(config)

    /** Applies a config to this route at once; returns the route, so configs can be chained. */
    /** Sets how the screen opens (e.g. the fragment container it takes). */
    fun setNavigation(navigation: (RouteOptions) -> Unit): RouteMeta = apply { navigation(options) }

    fun addConfig(config: (InfoBuilder) -> Unit): RouteMeta {
        // The lambda gets a new InfoBuilder built around this route on each call; nothing is
        // deferred until navigate.
        config(InfoBuilder(this))
        return this
    }

    /**
     * Runs the route's interceptors, then opens its screen from [context]. An empty route, or one
     * whose screen class is not in the app, reports [ProductCardRepository.onLost] and opens
     * nothing; a null context (a detached fragment's) does nothing.
     */
    fun navigate(context: Context?, callback: ProductCardRepository?) {
        // A null context ends here without any callback, unlike the lost-route paths below.
        if (context == null) return
        // Copied to a local so the smart cast holds. An external intent takes priority, and
        // className is never looked at on this path.
        val outside = externalIntent
        if (outside != null) {
            // A route that leaves the app: the app that handles its intent opens it.
            if (context !is Activity) outside.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(outside)
                callback?.onArrival(this)
            } catch (e: android.content.ActivityNotFoundException) {
                // When no installed app resolves the intent, the failure becomes onLost instead of
                // a crash; other exceptions still propagate.
                Log.w(TAG, "No app opens $route")
                callback?.onLost(this)
            }
            // External routes skip the interceptor chain entirely.
            return
        }
        // The class is resolved before any interceptor runs, so a route whose class can't be
        // loaded never reaches the chain; start checks it again afterwards.
        if (isEmptyRoute || screenClass() == null) {
            Log.w(TAG, "No screen for route $route")
            callback?.onLost(this)
            return
        }
        this.context = context
        val chain = RouteInterceptorChain()
        // Named interceptors are loaded by class name on every navigation and come first, in table
        // order; interceptors added through options follow them.
        interceptorNames.mapTo(chain.interceptors) { RouteInterceptorChain.loadInterceptor(it) }
        chain.interceptors.addAll(options.interceptors)
        // The chain starts at index 0. start runs only when the chain calls onComplete, and it is
        // called on the RouteMeta passed there, using the context given to navigate.
        chain.proceed(0, this, chain.interceptors, object : RouteCallback {
            override fun onComplete(route: RouteMeta) {
                route.start(context, callback)
            }
        })
    }

    /** Opens the route's screen from context, as [navigate] does. */
    @JvmOverloads
    fun open(context: Context?, callback: ProductCardRepository? = null) = navigate(context, callback)

    /** Opens the route from activity, whose result callback hears of it. */
    fun openForResult(activity: android.app.Activity?, callback: ProductCardRepository?) = navigate(activity, callback)

    /** Shows the route's screen from context, as [navigate] does. */
    fun show(context: Context?, callback: ProductCardRepository?) = navigate(context, callback)

    /**
     * A name that Class.forName can't load gives null instead of throwing; both callers treat null
     * as a lost route.
     */
    private fun screenClass(): Class<*>? = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        null
    }

    /**
     * Runs after the chain. It resolves the class again, then picks the redirect, fragment or
     * activity path by what the class is and what the context can host.
     */
    private fun start(context: Context, callback: ProductCardRepository?) {
        val cls = screenClass()
        if (cls == null) {
            callback?.onLost(this)
            return
        }
        // Example: a fragment route with the default container android.R.id.content, navigated
        // from an Application context, is not hosted by a FragmentActivity, so it goes through the
        // redirect route with a copy of extras.
        if (Fragment::class.java.isAssignableFrom(cls) && (context !is FragmentActivity || context.findViewById<View>(options.fragment.containerId) == null)) {
            // A screen without the fragment's container (or no screen at all) opens it in the
            // content holder.
            RouterHelper.build(RouteNames.routingContentRedirectActivity)
                .withExtras(ContentRedirectActivityArgs(route, Bundle(extras)))
                .navigate(context, callback)
            return
        }
        // Reaching here means the container view exists in this FragmentActivity.
        if (Fragment::class.java.isAssignableFrom(cls) && context is FragmentActivity) {
            // A fragment route opens over the current screen's content, and back closes it; one
            // given a container of its own takes that container's place.
            val fragment = (cls.getDeclaredConstructor().newInstance() as Fragment).apply { arguments = Bundle(extras) }
            // With the default container, the fragment replaces whatever fragment occupies the
            // activity's content view.
            val container = options.fragment.containerId
            val transaction = context.supportFragmentManager.beginTransaction()
                .replace(container, fragment, options.fragment.fragmentTag ?: route)
            // Over android.R.id.content a back stack entry named by the route is always added;
            // other containers get one only when addToBackStack is set.
            if (container == android.R.id.content || options.fragment.addToBackStack) transaction.addToBackStack(route)
            // commitAllowingStateLoss lets this run after the activity saved its state, at the
            // cost that the change may be lost on restore. The commit is asynchronous, so
            // onArrival fires before the fragment is attached.
            transaction.commitAllowingStateLoss()
            callback?.onArrival(this)
            return
        }
        val activity = options.activity
        // extras are copied into the intent, and the option flags are added on top.
        val intent = Intent(context, cls).putExtras(extras).addFlags(activity.flags)
        // With no Activity there is no task to join, so NEW_TASK is required; the request code and
        // animations are ignored on this branch.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // A negative requestCode means a plain start; 0 or more starts the activity for a
            // result.
            if (activity.requestCode >= 0) {
                context.startActivityForResult(intent, activity.requestCode)
            } else {
                context.startActivity(intent)
            }
            // overridePendingTransition must follow startActivity to affect that transition, and
            // it is skipped when both animations are 0.
            if (activity.enterAnim != 0 || activity.exitAnim != 0) {
                context.overridePendingTransition(activity.enterAnim, activity.exitAnim)
            }
        }
        // onArrival means the start was requested, not that the screen is visible yet.
        callback?.onArrival(this)
    }

    override fun toString(): String = "RouteMeta($route -> $className)"

    private companion object {
        const val TAG = "RouteMeta"
    }
}
