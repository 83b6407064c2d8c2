/*
 * Reads and writes ad attribution values in one private SharedPreferences file.
 */
package adtracking

import android.content.Context
import android.content.SharedPreferences

/** The ad campaign that brought the user (its track id), and the source kept when none did. */
class AdTrackingHelper(context: Context?) {
    /**
     * A null context falls back to the app-wide context.
     */
    val prefs: SharedPreferences = (context ?: com.torlanix.base.config.AppConfig.context)
        .getSharedPreferences("com.torlanix.adtracking", Context.MODE_PRIVATE)

    /**
     * An absent stored id and an empty one both count as none.
     */
    fun hasAdTrackId(): Boolean = !prefs.getString("AdTrackingHelper.adtrackid", null).isNullOrEmpty()

    fun saveSource(source: String) = prefs.edit().putString("AdTrackingHelper.source", source).apply()
}
