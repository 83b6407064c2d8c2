/*
 * The hook a request consults before it goes out.
 */
package com.quasatra.app.morpheus.httpclient

/** Whether the device has a network; null when that can't be told. */
interface NetworkChecker {
    fun isNetworkAvailable(): Boolean?
}
