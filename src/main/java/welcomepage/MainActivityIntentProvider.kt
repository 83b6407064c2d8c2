/*
 * Builds, on first use, an intent that starts MainActivity in a new task from an activity held
 * weakly at construction.
 */
package welcomepage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

class MainActivityIntentProvider(
    weakReference: WeakReference<FragmentActivity>
) {
    /**
     * The weak reference is read only once here; if it was already cleared, activity and
     * mainIntent stay null.
     */
    private val activity: FragmentActivity? = weakReference.get()

    /**
     * lazy caches the first result, a null one included.
     */
    private val mainIntentLazy = lazy {
        activity?.let {
            Intent(it, MainActivity::class.java)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
        }
    }

    val mainIntent by mainIntentLazy

    /** The activity the intents start from, null once it was collected. */
    val context: Context? get() = activity
}
