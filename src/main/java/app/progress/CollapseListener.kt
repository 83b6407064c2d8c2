/*
 * Finishes a collapse. When the animation ends it hides the owner's detail panel, clears
 * isAnimating, then runs the callback, so the callback sees the panel gone and the flag cleared.
 */
package app.progress

import android.animation.Animator
import android.view.View

class CollapseListener(
    private val owner: ProgressView,
    private val onHidden: ProgressView.OnHidden,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        with(owner) {
            binding.detailPanel.visibility = View.GONE
            isAnimating = false
            onHidden.invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
