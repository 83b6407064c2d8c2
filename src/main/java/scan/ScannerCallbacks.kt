/*
 * Two function objects, each holding an activity, that match ScanResultSection's parameters: one
 * finishes the activity when invoked, the other returns the theme's main colour as an int.
 */
package scan

import android.app.Activity
import androidx.core.content.ContextCompat
import com.torlanix.R

/** The scan result bar's back button: closes the result screen. */
internal class ScannerCallbackHolder(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** The scan result bar's colour: the theme's main colour. */
internal class ScannerCallbackFactory(private val activity: Activity) : () -> Int {
    override fun invoke(): Int = ContextCompat.getColor(activity, R.color.default_main_theme_color)
}
