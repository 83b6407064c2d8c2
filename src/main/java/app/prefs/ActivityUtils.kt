package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity

/** The screens' shared settings and helpers' hold of their screen. */
object ActivityUtils {
    /** The activity a helper works for. */
    @JvmStatic
    fun fromActivity(activity: FragmentActivity): FragmentActivity = activity

    /** The app's shared settings. */
    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)
}
