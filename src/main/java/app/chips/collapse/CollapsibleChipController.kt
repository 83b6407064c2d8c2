/*
 * Switches a container between a collapsed chip view and a lazily built expandable chip group,
 * with a scrim faded in behind the expanded state. expand and collapse each swap the container's
 * only child inside a short transition. They then rebind the shared chipState to whichever chip
 * group is showing, so selections carry across both views.
 */
package app.chips.collapse

import android.animation.ObjectAnimator
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.DensityUtils
import com.torlanix.base.views.custom.ScrimView

class CollapsibleChipController(
    val container: LinearLayout,
    val scrimView: ScrimView,
    val collapseView: ChipCollapseView,
) {
    var isExpanded = false
    private var fadeAnimator: ObjectAnimator? = null

    /** The scrim's fade, while one runs. */
    val animator: ObjectAnimator? get() = fadeAnimator

    /** Expands the chips, or collapses them when they are expanded. */
    fun toggle() = if (isExpanded) collapse() else expand()
    var visibilityListener: ((Boolean) -> Unit)? = null

    /**
     * Built on the first expand. Its collapse listener, like a click on the scrim, leads back to
     * collapse.
     */
    val expandedView = lazy {
        ExpandableChipGroup(container.context, null, 0).apply {
            setOnCollapseListener { collapse() }
            this.layoutParams = ViewGroup.MarginLayoutParams(this.layoutParams).apply {
                marginEnd = DensityUtils.dpToPx(0f, context.resources.displayMetrics)
            }
        }
    }

    val chipState = ChipSelectionState().apply {
        chips = emptyList()
    }

    /**
     * Starts collapsed: the container holds only collapseView, which is bound to chipState, and
     * multiple selection is allowed.
     */
    init {
        collapseView.setOnExpandListener { expand() }
        collapseView.layoutParams = ViewGroup.MarginLayoutParams(collapseView.layoutParams).apply {
            marginEnd = DensityUtils.dpToPx(0f, collapseView.context.resources.displayMetrics)
        }
        container.removeAllViews()
        container.addView(collapseView)
        collapseView.chipGroup?.let(chipState::bindChipGroup)
        chipState.isSingleSelect = false
        scrimView.setOnClickListener { collapse() }
    }

    /**
     * Animates the layout change made by block within the container's parent over 100 ms. With no
     * parent ViewGroup, block runs without animation.
     */
    private fun withTransition(block: () -> Unit) {
        val parent = container.parent as? ViewGroup
        if (parent != null) {
            TransitionManager.beginDelayedTransition(
                parent,
                AutoTransition().apply { duration = 100L },
            )
            block()
            TransitionManager.endTransitions(container)
        } else {
            block()
        }
    }

    private fun expand() {
        isExpanded = true
        // Android's cancel also fires onAnimationEnd, so a running collapse fade hides the scrim
        // here. Setting VISIBLE only after the cancel keeps it shown.
        fadeAnimator?.cancel()
        scrimView.visibility = View.VISIBLE
        withTransition(ExpandedViewAttacher(this))
        chipState.bindChipGroup(expandedView.value.chipGroup)
        fadeAnimator = ObjectAnimator.ofFloat(scrimView, "alpha", 0.7f).apply {
            duration = 100L
            start()
        }
    }

    fun collapse() {
        isExpanded = false
        // The scrim turns GONE only when this fade ends, through ScrimHideListener, so it stays
        // visible while fading.
        fadeAnimator = ObjectAnimator.ofFloat(scrimView, "alpha", 0f).apply {
            duration = 100L
            addListener(ScrimHideListener(scrimView))
            start()
        }
        withTransition {
            container.removeAllViews()
            container.addView(collapseView)
        }
        // Rebinding after the swap hands selection back to the collapsed view's chip group, if it
        // has one.
        collapseView.chipGroup?.let(chipState::bindChipGroup)
    }

}
