/*
 * Builds the collapsed chip filter row in code. A horizontal scroller holding a single-line chip
 * group takes the spare width, and an expand button sits at the row's end. The chips are filled in
 * from outside through chipGroup. updateChips then scrolls so that the first chip whose tag is
 * among the chosen data shows at the left.
 */
package app.chips.collapse

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.torlanix.R

/** The compact row of a chip filter: its chips in one line that scrolls, and a button that shows them all. */
class ChipCollapseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val scroller = HorizontalScrollView(context)
    // Material's chip groups need its theme, which the app's screens don't have.
    val chipGroup: ChipGroup? = ChipGroup(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light)).apply { isSingleLine = true }
    val expandButton = TextView(context).apply {
        setText(R.string.chip_filter_expand)
        // Eight dp in pixels: at a density of 2.0 this gives 16 px on every side.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        scroller.isHorizontalScrollBarEnabled = false
        scroller.addView(chipGroup)
        // Zero width with weight 1 lets the scroller take whatever width the button leaves.
        addView(scroller, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(expandButton)
    }

    fun setOnExpandListener(listener: () -> Unit) {
        expandButton.setOnClickListener { listener() }
    }

    /** Scrolls the row to the first chip of those in force. */
    fun updateChips(selected: List<CollapseChipDataInterface>) {
        val group = chipGroup ?: return
        // Tags are compared with the chosen list by equality; with no match, the row keeps its
        // scroll.
        val chip = (0 until group.childCount).map(group::getChildAt).firstOrNull { it.tag in selected } ?: return
        scroller.scrollTo(chip.left, 0)
    }
}
