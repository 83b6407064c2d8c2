/*
 * Gives every view a ConstraintLayout Group lists the same click action.
 */
package utils

import androidx.constraintlayout.widget.Group

/** Sets onClick on each view of the group; null removes it. */
fun Group.clickableGroupHelper(onClick: (() -> Unit)?) {
    // Ids are resolved in the group's parent; with no parent view, nothing changes.
    val parent = parent as? android.view.View ?: return
    for (id in referencedIds) {
        parent.findViewById<android.view.View>(id)?.setOnClickListener(onClick?.let { { _: android.view.View -> it() } })
    }
}
