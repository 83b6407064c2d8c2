/*
 * A vertical LinearLayout that can be added as a lifecycle observer; the DefaultLifecycleObserver
 * callbacks keep their empty defaults, for subclasses to override.
 */
package headerview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver

/** A list page's header view: a vertical row of views that follows its screen's lifecycle once observed. */
open class BaseHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), DefaultLifecycleObserver {
    init {
        orientation = VERTICAL
    }
}
