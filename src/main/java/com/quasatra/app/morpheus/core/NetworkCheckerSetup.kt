/*
 * Installs on the infrastructure service a network checker that asks the platform on every call
 * and passes its answer through unchanged, null included.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.getPlatform
import com.quasatra.app.morpheus.httpclient.NetworkChecker

/** Requests ask the platform whether the device has a network before they go out. */
internal fun setDefaultNetworkChecker(appGlobal: AppGlobal) {
    appGlobal.infraService.setNetworkChecker(object : NetworkChecker {
        override fun isNetworkAvailable(): Boolean? = getPlatform().isNetworkAvailable()
    })
}
