/*
 * Adds nothing to CardViewHolder and only passes the root view on to it.
 */
package app.brivanor.cardmanager

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class MemberCardViewHolder2(rootView: View) : CardViewHolder(rootView) {
}
