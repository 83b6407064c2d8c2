/*
 * Lets a list row open and close its detail: collapse hides the detail and turns the arrow back,
 * ExpandAnimationRunner only shows the detail, and ExpandTransitionListener asks the row for a new
 * layout when a transition ends. Only collapse sets state.isExpanded or turns the arrow.
 */
package expandable

import android.transition.Transition
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that opens to show its detail (expandedView) under its arrow; a tap on its header
 * (MultiActionClickListener kind 3) opens or closes it.
 */
abstract class ExpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** Whether the row is open. */
    class State(var isExpanded: Boolean = false)

    /**
     * State is nullable, and when it is null collapse still hides the detail and turns the arrow.
     */
    var state: State? = State()

    /**
     * Resolved on first use, which is the first collapse.
     */
    abstract val arrowView: Lazy<View>

    abstract val expandedView: View

    /** Closes the row: its detail hides and the arrow turns back. */
    fun collapse() {
        state?.isExpanded = false
        // The arrow turns back over 250 ms while the detail hides at once.
        arrowView.value.animate().rotation(0f).setDuration(250).start()
        expandedView.visibility = View.GONE
    }

    /** What the row's opening animates in: the list it is in. */
    fun getTransitionRoot(): ViewGroup = itemView.parent as? ViewGroup ?: itemView as ViewGroup
}

/** Opens the row: its detail shows. */
class ExpandAnimationRunner(private val holder: ExpandableViewHolder) : () -> Unit {
    override fun invoke() {
        holder.expandedView.visibility = View.VISIBLE
    }
}

/** The opening's transition: once it ends, the row's detail is laid out in full. */
class ExpandTransitionListener(private val holder: ExpandableViewHolder) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) = holder.itemView.requestLayout()

    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit
}
