/*
 * Stores one Boolean flag through PreferenceDelegate in its own SharedPreferences file; it reads
 * false until set.
 */
package com.torlanix.base.config

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** Whether the shop uses the new coupon center. */
class CouponCenterConfig(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.base.config.couponcenter", Context.MODE_PRIVATE)

    var newCouponCenter by PreferenceDelegate(prefs, "com.torlanix.base.config.couponcenter.new", false)
}
