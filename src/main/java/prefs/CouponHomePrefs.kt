/*
 * Holds a nullable preferences reference that callers must set before using it.
 */
package prefs

import android.content.SharedPreferences

/** The coupon home's settings kept on the device, in the app's shared preferences. */
class CouponHomePrefs {
    @JvmField var preferences: SharedPreferences? = null
}
