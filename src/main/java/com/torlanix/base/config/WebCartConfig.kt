/*
 * Keeps the web cart switch, the web checkout switch, the guest switch and the last reported order
 * id in one private preferences file. Each property is read and written through PreferenceDelegate
 * under its own key.
 */
package com.torlanix.base.config

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** Whether the cart and checkout are web pages rather than app screens. */
class WebCartConfig(context: Context) {
    /**
     * Opened when the object is built, before any property is touched.
     */
    private val prefs = context.getSharedPreferences("com.torlanix.base.config.webcart", Context.MODE_PRIVATE)

    /**
     * Off until it is set; isEnabled reads this same switch.
     */
    var isWebShoppingCartEnable by PreferenceDelegate(prefs, "com.torlanix.base.config.webcart.isWebShoppingCartEnable", false)

    /** Whether a guest may use the web cart without signing in. */
    var isWebCartGuestEnabled by PreferenceDelegate(prefs, "com.torlanix.base.config.webcart.isWebCartGuestEnabled", false)

    /**
     * Stored apart from the cart switch, so the two can be set independently.
     */
    var isWebCheckoutEnable by PreferenceDelegate(prefs, "com.torlanix.base.config.webcart.isWebCheckoutEnable", false)

    /** Whether the web checkout reports its purchases through the web cart's tracking messages (with the web cart on). */
    val isEnabled: Boolean get() = isWebShoppingCartEnable

    /** The last order whose purchase the web checkout reported, so that each is reported once. */
    var lastOrderId by PreferenceDelegate(prefs, "com.torlanix.base.config.webcart.lastOrderId", "")
}
