package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.chip.ChipGroup

/** Lays its children out in rows, as many as fit in each. */
class StackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ChipGroup(context, attrs) {
    class LayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height)
}
