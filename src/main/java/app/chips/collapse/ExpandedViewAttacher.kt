/*
 * Replaces the container's children with the expanded chip group, building it on first use.
 */
package app.chips.collapse

class ExpandedViewAttacher(private val owner: CollapsibleChipController) : () -> Unit {
    override fun invoke() {
        owner.container.removeAllViews()
        val value = owner.expandedView.value
        owner.container.addView(value)
    }
}
