package com.torlanix.base.views.appcompat

import app.ui.AnalyticsManager

/**
 * Base of the fragments that load the shop's data and style their host's action bar while they
 * show.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {

    /** The shop's theme helper. */
    val analyticsManager: AnalyticsManager
        get() = AnalyticsManager.getInstance()
}
