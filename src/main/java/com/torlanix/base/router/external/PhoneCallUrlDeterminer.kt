/*
 * matches takes any target whose scheme is tel in any letter case, and createRouteMeta wraps it in
 * an ACTION_DIAL route through externalRoute.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** A phone number (`tel:`) opens in the dialler. */
class PhoneCallUrlDeterminer : UrlDeterminer() {
    override fun matches(target: String): Boolean = Uri.parse(target.trim()).scheme.equals("tel", ignoreCase = true)

    /**
     * ACTION_DIAL only fills in the number on the dial pad and does not place the call.
     */
    override fun createRouteMeta(context: Context, target: String): RouteMeta = externalRoute(target, Intent.ACTION_DIAL)
}
