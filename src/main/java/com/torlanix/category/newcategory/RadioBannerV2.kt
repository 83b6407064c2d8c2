/*
 * Builds one radio button per ListLayoutMode entry, in the enum's order, and maps each button's
 * generated id back to its mode when the group's checked button changes.
 */
package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import app.listlayout.ListLayoutMode
import com.torlanix.R

/** A product list's layout switch: large cards, a grid or a list; choosing one tells its listener. */
class RadioBannerV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    fun interface OnLayoutModeChangeListener {
        fun onLayoutModeChange(mode: ListLayoutMode)
    }

    var onLayoutModeChangeListener: OnLayoutModeChangeListener? = null

    /**
     * Keyed by mode, so check and button can find the button of any mode.
     */
    private val buttons = ListLayoutMode.entries.associateWith { mode ->
        RadioButton(context).apply {
            // Generated ids are unique, which lets the change listener map a checked id back to
            // exactly one mode.
            id = generateViewId()
            setText(when (mode) {
                ListLayoutMode.LARGE -> R.string.layout_mode_large
                ListLayoutMode.GRID -> R.string.layout_mode_grid
                ListLayoutMode.LIST -> R.string.layout_mode_list
            })
        }
    }

    init {
        orientation = HORIZONTAL
        buttons.values.forEach { addView(it) }
        // When no button maps to the id, as with the -1 that clearCheck reports, the listener
        // isn't called.
        setOnCheckedChangeListener { _, checkedId ->
            buttons.entries.firstOrNull { it.value.id == checkedId }?.let { onLayoutModeChangeListener?.onLayoutModeChange(it.key) }
        }
    }

    /** Checks mode's button, which tells the listener. */
    fun check(mode: ListLayoutMode) = check(buttons.getValue(mode).id)

    /**
     * getValue never fails here, because every mode has a button.
     */
    fun button(mode: ListLayoutMode): RadioButton = buttons.getValue(mode)
}
