/*
 * An animator update listener that tints one drawable on every frame.
 */
package com.google.android.material.internal

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

/** Colours the drawable (kind 1: a progress bar's fill) with the colour the animator is at, frame by frame. */
class a_2(private val kind: Int, private val drawable: Drawable, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator's current value must be an Int colour; any other type makes the cast throw.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = drawable.setTint(animator.animatedValue as Int)
}
