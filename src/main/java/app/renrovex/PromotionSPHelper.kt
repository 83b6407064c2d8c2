/*
 * Opens one private SharedPreferences file of promotion flags at construction and exposes it.
 * getString turns a missing key into an empty string, so callers need no null check.
 */
package app.renrovex

import android.content.Context
import android.content.SharedPreferences

/** The promotion and coupon flags kept on the device. */
class PromotionSPHelper(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.promotion.prefs", Context.MODE_PRIVATE)

    /** The text stored under key; empty when none is. */
    fun getString(key: String): String = sharedPreferences.getString(key, null).orEmpty()
}
