/*
 * Sets up the product page toolbar and its custom image. The constructor makes the image fully
 * transparent, installs the toolbar as the support action bar with a title, an up arrow and the
 * image centered as the custom view, and records where the first TextView child sits. bindImage
 * then loads or hides the image according to the adult censor state. applyThemeColors recolors the
 * views in themedViews, the toolbar background, the title and the back arrow, and sets the image
 * transparent again. The companion's crossFadeTransition is independent of any instance and
 * animates two arbitrary views.
 */
package com.torlanix.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.handlers.StringResources
import app.ui.AnalyticsManager
import app.ui.DensityUtils
import app.ui.ThemeColors
import app.helper.AdultCensorState
import app.handlers.ColorRes
import app.menu.MenuItemsProvider
import n5.ImageLoader
import graphics.DrawableUtils

/**
 * Sets up the product page toolbar as the support action bar with [customImage] as its custom
 * view, and applies the theme colors to the toolbar and its themed views.
 *
 * When [toolbar] is null only the custom image is prepared.
 */
class ToolbarController(
    private val activity: AppCompatActivity,
    private val toolbar: Toolbar?,
    private val customImage: ImageView,
    tryAgainClickListener: View.OnClickListener?,
) {

    /**
     * Assigned after construction; while it is null, applyThemeColors skips the themed views. Each
     * view's background must be a GradientDrawable, or the cast in applyThemeColors throws
     * ClassCastException.
     */
    var themedViews: MenuItemsProvider? = null

    /** Index of the toolbar's first [TextView] child, -1 if it has none. */
    var firstTextIndex: Int = 0

    init {
        // Alpha 0 hides the image's pixels while the view can still be visible and take up space.
        customImage.setImageAlpha(0)
        toolbar?.let { tb ->
            activity.setSupportActionBar(tb)
            // A null listener is passed through as is.
            tb.setNavigationOnClickListener(tryAgainClickListener)
            val customActionBarViewLayoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            activity.supportActionBar?.apply {
                setTitle(StringResources.salepage_title)
                setDisplayShowHomeEnabled(false)
                setDisplayShowTitleEnabled(true)
                // Up mode makes the toolbar show a navigation icon, which applyThemeColors later
                // treats as a LayerDrawable.
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowCustomEnabled(true)
            }
            // The same margin goes above and below the image, giving 6 dp of vertical padding
            // inside the action bar.
            val imageMarginV = DensityUtils.dpToPx(6f, activity.resources.displayMetrics)
            customActionBarViewLayoutParams.setMargins(0, imageMarginV, 0, imageMarginV)
            activity.supportActionBar?.setCustomView(customImage, customActionBarViewLayoutParams)
            // The index is read only once, here; indexOfFirst gives -1 when no child is a
            // TextView.
            firstTextIndex = tb.children.indexOfFirst { it is TextView }
        }
    }

    /**
     * Hides the custom image while adult content is censored, otherwise loads [imageUrl] into it
     * and shows it.
     */
    fun bindImage(imageLoader: ImageLoader, imageUrl: String?) {
        // INVISIBLE keeps the image's layout space, unlike GONE, and no load is started while
        // content is censored.
        if (AdultCensorState.isCensored()) {
            customImage.visibility = View.INVISIBLE
        } else {
            imageLoader.loadImage(customImage, imageUrl)
            customImage.visibility = View.VISIBLE
        }
    }

    /**
     * Colors the themed views and the toolbar (background, title, back arrow) with the current
     * theme colors and resets the custom image alpha.
     */
    fun applyThemeColors() {
        themedViews?.let { provider ->
            val views = provider.views
            val subThemeColor = AnalyticsManager.getInstance()
                .themeColor(ThemeColors.sub(), ColorRes.default_sub_theme_color)
            // mutate() gives each background its own state, so the color change does not reach
            // other views that share the same drawable resource.
            views.forEach { view ->
                (view.background.mutate() as GradientDrawable).setColor(subThemeColor)
            }
        }

        val subThemeColor =
            AnalyticsManager.getInstance().themeColor(ThemeColors.sub(), ColorRes.default_sub_theme_color)
        val mainThemeColor = AnalyticsManager.getInstance()
            .mainThemeColor(ThemeColors.main(), ColorRes.default_main_theme_color)

        // A null toolbar or navigation icon makes all three values null, and the circle color is
        // then skipped. An icon that is not a LayerDrawable throws. Layer 0 must be the
        // GradientDrawable circle and layer 1 the arrow.
        val layerDrawableBackArrow = toolbar?.navigationIcon as LayerDrawable?
        val shapeDrawableCircle = layerDrawableBackArrow?.getDrawable(0) as GradientDrawable?
        val vectorDrawableBackArrow = layerDrawableBackArrow?.getDrawable(1)

        shapeDrawableCircle?.setColor(mainThemeColor)
        // The sub theme color is passed for both tint arguments.
        DrawableUtils.setTint(vectorDrawableBackArrow, subThemeColor, subThemeColor)

        toolbar?.setBackgroundColor(mainThemeColor)
        toolbar?.setTitleTextColor(subThemeColor)

        // The image is left transparent again after each recolor.
        customImage.setImageAlpha(0)
    }

    companion object {
        /** Cross-fades from [activeView] to [inactiveView]. */
        fun crossFadeTransition(activeView: View, inactiveView: View) {
            // Both animators run together for 300 ms with an accelerate-decelerate curve.
            val transitionSet = AnimatorSet()
            val fadeOut = ObjectAnimator.ofFloat(activeView, "alpha", 1f, 0f)
            val fadeIn = ObjectAnimator.ofFloat(inactiveView, "alpha", 0f, 1f)
            transitionSet.playTogether(fadeOut, fadeIn)
            transitionSet.interpolator = AccelerateDecelerateInterpolator()
            transitionSet.duration = 300
            // The start listener makes both views visible at their starting alphas, and the end
            // listener pins the final alphas. Android calls onAnimationEnd after a cancel too, so
            // a canceled fade jumps to the end state.
            transitionSet.addListener(CrossFadeStartAnimatorListener(activeView, inactiveView))
            transitionSet.addListener(FadeEndAnimatorListener(activeView, inactiveView))
            transitionSet.start()
        }

        private class CrossFadeStartAnimatorListener(
            private val mActiveView: View,
            private val mInactiveView: View,
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Forcing VISIBLE makes a view that was GONE or INVISIBLE take part in the fade.
                mActiveView.visibility = View.VISIBLE
                mActiveView.alpha = 1f
                mInactiveView.visibility = View.VISIBLE
                mInactiveView.alpha = 0f
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }

        private class FadeEndAnimatorListener(
            private val mActiveView: View,
            private val mInactiveView: View,
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            /**
             * The outgoing view stays VISIBLE at alpha 0, so it keeps its layout space.
             */
            override fun onAnimationEnd(animation: Animator) {
                mActiveView.alpha = 0f
                mInactiveView.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }
    }
}
