/*
 * Gives one OnClickListener to each view that a Group lists.
 */
package utils

import android.view.View
import androidx.constraintlayout.widget.Group

/** Sets listener on every view the group refers to (a group takes no clicks itself). */
fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    // Without a parent view nothing is set; ids with no matching view are skipped.
    val parent = parent as? View ?: return
    referencedIds.forEach { parent.findViewById<View>(it)?.setOnClickListener(listener) }
}
