/*
 * Holds one FrameLayout child whose layout params carry a BottomSheetBehavior, so this
 * CoordinatorLayout drives it. setContentView swaps what that child holds, and the layout's
 * visibility alone tells showing from dismissed.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet laid over its screen, shown by making it visible: its content slides in from the
 * bottom (bottomSheetBehavior), and it hides again on dismiss.
 */
class NyBottomSheetDialog(context: Context) : CoordinatorLayout(context) {
    private val sheet = FrameLayout(context)

    /** Told when the sheet shows. */
    var onShowListener: (() -> Unit)? = null

    init {
        visibility = View.GONE
        addView(sheet, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The behaviour is attached through the layout params, which is how
            // BottomSheetBehavior.from finds it below; from throws if it is missing.
            behavior = BottomSheetBehavior<FrameLayout>()
        })
    }

    /**
     * Looked up on every read rather than stored, and it always finds the one behaviour set in
     * init.
     */
    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> get() = BottomSheetBehavior.from(sheet)

    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun setContentView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        // Only one content view is held at a time.
        sheet.removeAllViews()
        sheet.addView(view)
    }

    fun dismiss() {
        // Collapsed before hiding, so the next time the sheet shows it starts collapsed.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        visibility = View.GONE
    }
}
