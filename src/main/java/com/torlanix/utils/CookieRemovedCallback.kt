/*
 * Receives the result of a cookie removal and ignores it.
 */
package com.torlanix.utils

import android.webkit.ValueCallback

/** Hears that the web view's cookies were removed. */
class CookieRemovedCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) = Unit
}
