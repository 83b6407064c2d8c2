/*
 * RouteMeta extensions that build an explicit Intent from the class name and extras, or attach the
 * main-start interceptor.
 */
package app.router

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

/**
 * 取得路由對應的 Intent
 */
fun RouteMeta.createIntent(context: Context): Intent {
    val intent = Intent(context, Class.forName(className))
    intent.putExtras(extras)
    return intent
}

fun RouteMeta.applyMainInterceptors() = addConfig(MainInterceptorAction)
