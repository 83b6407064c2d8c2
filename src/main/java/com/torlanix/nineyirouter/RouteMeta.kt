package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callback.RouteCallback
import cj.InfoBuilder
import cj.ProductCardRepository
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
    val isEmptyRoute: Boolean
        get() = className.isEmpty()

    var extras: Bundle = Bundle()

    val options = RouteOptions()

    /** The context the route navigates from, set while it navigates; interceptors open other routes from it. */
    var context: Context? = null
        private set

    /** Adds the screen's arguments to the bundle it gets; returns the route. */
    fun withExtras(args: RouteArgs): RouteMeta {
        extras.putAll(args.toBundle())
        return this
    }

    fun withArguments(args: RouteArgs): RouteMeta = withExtras(args)

    /** Applies a config to this route, as [addConfig] does. */
    fun addExtra(config: (InfoBuilder) -> Unit): RouteMeta = addConfig(config)

    /** Applies a config to this route at once; returns the route, so configs can be chained. */
    fun addConfig(config: (InfoBuilder) -> Unit): RouteMeta {
        config(InfoBuilder(this))
        return this
    }

    /**
     * Runs the route's interceptors, then opens its screen from [context]. An empty route, or one
     * whose screen class is not in the app, reports [ProductCardRepository.onLost] and opens
     * nothing; a null context (a detached fragment's) does nothing.
     */
    fun navigate(context: Context?, callback: ProductCardRepository?) {
        if (context == null) return
        if (isEmptyRoute || screenClass() == null) {
            Log.w(TAG, "No screen for route $route")
            callback?.onLost(this)
            return
        }
        this.context = context
        val chain = RouteInterceptorChain()
        interceptorNames.mapTo(chain.interceptors) { RouteInterceptorChain.loadInterceptor(it) }
        chain.interceptors.addAll(options.interceptors)
        chain.proceed(0, this, chain.interceptors, object : RouteCallback {
            override fun onComplete(route: RouteMeta) {
                route.start(context, callback)
            }
        })
    }

    private fun screenClass(): Class<*>? = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        null
    }

    private fun start(context: Context, callback: ProductCardRepository?) {
        val cls = screenClass()
        if (cls == null) {
            callback?.onLost(this)
            return
        }
        if (Fragment::class.java.isAssignableFrom(cls) && context is FragmentActivity) {
            // A fragment route opens over the current screen's content, and back closes it; one
            // given a container of its own takes that container's place.
            val fragment = (cls.getDeclaredConstructor().newInstance() as Fragment).apply { arguments = Bundle(extras) }
            val container = options.fragment.containerId
            val transaction = context.supportFragmentManager.beginTransaction()
                .replace(container, fragment, options.fragment.fragmentTag ?: route)
            if (container == android.R.id.content || options.fragment.addToBackStack) transaction.addToBackStack(route)
            transaction.commitAllowingStateLoss()
            callback?.onArrival(this)
            return
        }
        val activity = options.activity
        val intent = Intent(context, cls).putExtras(extras).addFlags(activity.flags)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            if (activity.requestCode >= 0) {
                context.startActivityForResult(intent, activity.requestCode)
            } else {
                context.startActivity(intent)
            }
            if (activity.enterAnim != 0 || activity.exitAnim != 0) {
                context.overridePendingTransition(activity.enterAnim, activity.exitAnim)
            }
        }
        callback?.onArrival(this)
    }

    override fun toString(): String = "RouteMeta($route -> $className)"

    private companion object {
        const val TAG = "RouteMeta"
    }
}
