package app.cms.holder

import android.graphics.Color
import android.widget.FrameLayout
import app.cms.item.CmsLiveBuyItem
import app.livebuy.LiveBuyView
import app.ui.DensityUtils

/**
 * View holder for displaying a LiveBuy cms block.
 *
 * Responsibilities:
 * - Dynamically computes and applies layout dimensions for the content.
 * - Applies spacing and background styling based on cms space info.
 * - Loads the LiveBuy url into [LiveBuyView].
 * - Cleans up resources in [release].
 *
 * @param view the [LiveBuyView].
 */
internal class LiveBuyViewHolder(
    view: LiveBuyView,
) : CmsViewHolder<CmsLiveBuyItem>(view), Releasable {

    private val liveBuyView: LiveBuyView = view

    override fun release() {
        // Destroys the web view when the holder is released; if there is no web view, this does
        // nothing.
        liveBuyView.webController.getWebView()?.destroy()
    }

    override fun bind(data: CmsLiveBuyItem) {
        val liveBuy = data.liveBuy
        val cmsSpaceInfo = liveBuy.cmsSpaceInfo
        val isTitleTurnOn = liveBuy.title.isTurnOn()

        itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))
        val paddingWidth = itemView.resources.displayMetrics.widthPixels
        val paddingHeight = itemView.resources.displayMetrics.heightPixels

        // Every padding has the border width subtracted.
        var paddingLeft = DensityUtils.dpToPx(
            padding10Dp,
            itemView.resources.displayMetrics
        ) - borderWidth
        var paddingRight = DensityUtils.dpToPx(
            padding10Dp,
            itemView.resources.displayMetrics
        ) - borderWidth
        var paddingTop = DensityUtils.dpToPx(padding5Dp, itemView.resources.displayMetrics) - borderWidth
        var paddingBottom = DensityUtils.dpToPx(
            padding5Dp,
            itemView.resources.displayMetrics
        ) - borderWidth

        if (cmsSpaceInfo.spacingSetting.equals("custom", true)) {
            cmsSpaceInfo.paddingLeft.also {
                if (it != null) {
                    // Custom left and right values are percentages of the screen width.
                    paddingLeft = it.toInt() * paddingWidth / 100 - borderWidth
                }
            }
            cmsSpaceInfo.paddingRight.also {
                if (it != null) {
                    paddingRight = it.toInt() * paddingWidth / 100 - borderWidth
                }
            }
        }

        // Only the horizontal padding sets the content width; vertical padding does not.
        val finalPaddingSpace = paddingLeft + paddingRight

        // For example, a 1080 pixel wide screen with default padding of about 26 pixels per side
        // gives a width of about 1028.
        val layoutWidth = paddingWidth - finalPaddingSpace
        if (cmsSpaceInfo.spacingSetting.equals("custom", true)) {
            cmsSpaceInfo.paddingBottom.also {
                if (it != null) {
                    paddingBottom = it.toInt() * paddingHeight / 100 - borderWidth
                }
            }
            cmsSpaceInfo.paddingTop.also {
                if (it != null && !isTitleTurnOn) {
                    // With a title shown, the top padding stays at the default.
                    paddingTop = it.toInt() * paddingHeight / 100 - borderWidth
                }
            }
        }
        // Height is a fixed ratio of the width
        val layoutHeight: Int = (layoutWidth * 0.9444444444444444).toInt()
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        val params = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
        liveBuyView.container.layoutParams = params

        // A page that has fully loaded and is not marked for reload keeps its content. This way
        // rebinding does not reload the web view.
        if (!liveBuyView.shouldReload &&
            liveBuyView.webController.progress.value == 100) {
            return
        }

        // The flag is cleared before loading, so the next bind skips the reload once progress
        // reaches 100.
        liveBuyView.shouldReload = false
        liveBuyView.webController.loadUrl(liveBuy.url)
    }

    @Suppress("MagicNumber")
    companion object {
        private const val padding10Dp = 10.0f
        private const val padding5Dp = 5.0f
        private const val borderWidth = 4
    }
}
