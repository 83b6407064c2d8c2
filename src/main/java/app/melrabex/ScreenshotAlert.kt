/*
 * Builds an indefinite, fading snackbar that shows a custom screenshot-detected layout over a
 * semi-transparent background. The bar is sized to its content and centred horizontally. Its view
 * starts invisible, and a callback makes it visible once the snackbar reports it is shown. A tap
 * on it goes through DelegatingClickListener with id 0, which hides and dismisses this snackbar.
 */
package app.melrabex

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import app.base.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

@SuppressLint("RestrictedApi")
class ScreenshotAlert(container: ViewGroup) {
    private val context = container.context

    val snackbar: Snackbar =
        Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE).apply {
            anchorView = container
            animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
            val customView = LayoutInflater
                .from(this@ScreenshotAlert.context)
                .inflate(R.layout.layout_screenshot_detect_alert, container, false)

            (view as Snackbar.SnackbarLayout).also {
                // Stays invisible until onShown below switches it to VISIBLE.
                it.visibility = View.INVISIBLE
                it.background = ResourcesCompat.getDrawable(it.resources, R.drawable.bg_sreenshot_alert, null)
                // 0.8 × 255 = 204.0, truncated to 204, so the background is drawn at about 80%
                // opacity.
                it.background.alpha = 0.8.times(0xff).toInt()
                it.updateLayoutParams<FrameLayout.LayoutParams> {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                it.isClickable = true
                it.addView(customView)
            }

            view.setOnClickListener(DelegatingClickListener(this@ScreenshotAlert, 0))
            addCallback(object : Snackbar.Callback() {
                override fun onShown(snackbar: Snackbar) {
                    super.onShown(snackbar)
                    with(snackbar) {
                        view.visibility = View.VISIBLE
                    }
                }
            })
        }
}
