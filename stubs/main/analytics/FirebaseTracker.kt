/*
 * Stand-in for the analytics facade's Firebase tracker, which hands events to the Firebase
 * Analytics SDK (its stand-in keeps them).
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker {
    private val analytics = FirebaseAnalytics()

    fun firebaseAnalytics(): FirebaseAnalytics = analytics

    companion object {
        /** One item of an e-commerce event's item list. */
        fun createItemBundle(name: String?, id: String?, price: Double?, quantity: Int?, category: String?, variant: String?) = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            price?.let { putDouble(FirebaseAnalytics.Param.PRICE, it) }
            quantity?.let { putLong(FirebaseAnalytics.Param.QUANTITY, it.toLong()) }
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant)
        }
    }
}
