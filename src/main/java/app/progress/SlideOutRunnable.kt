/*
 * Slides the owner's progress panel down by its own measured height over 150 ms with acceleration.
 * SlideOutListener then hides the panel and runs the callback.
 */
package app.progress

import android.view.animation.AccelerateInterpolator

class SlideOutRunnable(
    private val owner: ProgressView,
    private val onAnimateEndListener: ProgressView.OnAnimateEnd,
) : Runnable {

    override fun run() {
        with(owner) {
            // measuredHeight is 0 before the panel is measured, and then the panel does not move.
            val finalY = binding.progressPanel.measuredHeight
            binding.progressPanel
                .animate()
                .translationYBy(finalY.toFloat())
                .setInterpolator(AccelerateInterpolator())
                .setDuration(150)
                .setListener(
                    SlideOutListener(
                        owner,
                        onAnimateEndListener,
                    ),
                )
                .start()
        }
    }
}
