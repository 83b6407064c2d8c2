/*
 * Builds the expanded chip filter in code: a multi-line chip group above a close button aligned to
 * the end. The button's clicks go to an ActionClickListener given this view and 3.
 * setOnCollapseListener stores the caller's function in onClick.
 */
package app.chips.collapse

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.torlanix.R
import coupon2.ActionClickListener

/** A chip filter opened up: all its chips, in as many lines as they take, and a button that closes it. */
class ExpandableChipGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    // Material's chip groups need its theme, which the app's screens don't have.
    val chipGroup = ChipGroup(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
    val collapseButton = TextView(context).apply {
        setText(R.string.chip_filter_collapse)
        // Eight dp in pixels: at a density of 3.0 this gives 24 px on each side.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener(ActionClickListener(this@ExpandableChipGroup, 3))
    }

    /** What the close button does. */
    var onClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(chipGroup)
        // The button keeps its own size and sits at the end edge under the chips.
        addView(collapseButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
    }

    fun setOnCollapseListener(listener: () -> Unit) {
        onClick = listener
    }
}
