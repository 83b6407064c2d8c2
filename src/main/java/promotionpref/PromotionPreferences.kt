/*
 * Opens the private SharedPreferences file named promotion for the promotion pages to share.
 */
package promotionpref

import android.content.Context
import android.content.SharedPreferences

/** The promotion pages' stored preferences. */
class PromotionPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("promotion", Context.MODE_PRIVATE)
}
