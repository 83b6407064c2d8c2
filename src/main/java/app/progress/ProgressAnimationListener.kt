/*
 * Once the panel's entry animation ends, starts an endless loop on the owner's progress bar that
 * sweeps progress from zero to max while animating between two colors. The panel becomes visible
 * when the entry animation starts. The loop is kept on the owner so the next run can cancel it.
 */
package app.progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import tracking.AnalyticsTracker

class ProgressAnimationListener(
    private val owner: ProgressView,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        with(owner.binding) {
            // Sweeps the bar's "progress" property from 0 to its max without end. The set's 2000
            // ms duration below makes each sweep take two seconds.
            val progressAnimator = ObjectAnimator.ofInt(
                processAnimate,
                "progress",
                0,
                processAnimate.max,
            ).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            val colorAnimator = ValueAnimator
                .ofArgb(
                    Color.parseColor("#81E6FF"),
                    Color.parseColor("#01B6E3"),
                )
                .apply {
                    // The casts expect the progress drawable to be a LayerDrawable whose layer 1
                    // is a ClipDrawable. If either cast fails, the exception is recorded and the
                    // color animator runs with no update listener and no infinite repeat, so it
                    // stops after one pass.
                    try {
                        (processAnimate.progressDrawable as LayerDrawable).let {
                            val progressDrawable = it.getDrawable(1) as ClipDrawable
                            addUpdateListener(
                                com.google.android.material.internal.a_2(
                                    1,
                                    progressDrawable,
                                    this,
                                ),
                            )
                            repeatCount = ValueAnimator.INFINITE
                        }
                    } catch (ex: Exception) {
                        AnalyticsTracker.instance.recordException(ex)
                    }
                }
            // Each showing makes a new listener, so the loop is kept on the view: the one before
            // stops here.
            owner.loopAnimator?.cancel()
            owner.loopAnimator = AnimatorSet().apply {
                interpolator = DecelerateInterpolator()
                duration = 2000
                playTogether(progressAnimator, colorAnimator)
            }
            owner.loopAnimator?.start()
        }

        // Cleared only after the loop has started, so the owner stays marked busy for the whole
        // end handling.
        owner.isAnimating = false
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        owner.binding.progressPanel.visibility = View.VISIBLE
    }
}
