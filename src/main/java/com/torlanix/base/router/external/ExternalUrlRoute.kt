package com.torlanix.base.router.external

import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta

/** The route of [url] that leaves the app with an intent of [action]. */
internal fun externalRoute(url: String, action: String): RouteMeta =
    RouteMeta(url, "").also { it.externalIntent = Intent(action, Uri.parse(url.trim())) }
