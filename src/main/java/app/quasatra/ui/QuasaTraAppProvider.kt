/*
 * Holds one lazily built app instance, created by QuasaTraAppFactory on first access.
 */
package app.quasatra.ui

import com.quasatra.app.morpheus.QuasaTraApp

internal object QuasaTraAppProvider {
    val appInstance = lazy(QuasaTraAppFactory)

    fun getApp(): QuasaTraApp = appInstance.value
}
