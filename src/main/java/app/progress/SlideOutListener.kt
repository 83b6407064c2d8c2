/*
 * Finishes a slide-out. At the end it hides the owner's progress panel, clears isAnimating, then
 * runs the callback, which therefore sees the panel already gone.
 */
package app.progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class SlideOutListener(
    private val owner: ProgressView,
    private val onAnimateEnd: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        with(owner) {
            binding.progressPanel.visibility = View.GONE
            isAnimating = false
            onAnimateEnd.invoke()
        }
    }
}
