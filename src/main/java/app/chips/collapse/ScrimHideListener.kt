/*
 * Hides the scrim when its fade-out ends; the other callbacks do nothing.
 */
package app.chips.collapse

import android.animation.Animator
import android.view.View
import com.torlanix.base.views.custom.ScrimView

class ScrimHideListener(private val scrimView: ScrimView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        /**
         * Android also calls this after a cancel, so a cancelled fade still hides the scrim.
         */
        override fun onAnimationEnd(animation: Animator) {
            this.scrimView.visibility = View.GONE
        }
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }
