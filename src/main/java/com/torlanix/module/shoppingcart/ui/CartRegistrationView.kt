/*
 * ShoppingCartActivity passes itself in when it starts the check; onRegistrationFailed only writes
 * a warning to the log.
 */
package com.torlanix.module.shoppingcart.ui

import android.util.Log
import datasource.VipRegistrationCallback

/** The cart's registration data check: its dialog shows on the cart; a failed check lets the member go on. */
class CartRegistrationView(@JvmField val activity: ShoppingCartActivity) : VipRegistrationCallback {
    fun onRegistrationFailed() {
        Log.w("CartRegistrationView", "the registration data check failed")
    }
}
