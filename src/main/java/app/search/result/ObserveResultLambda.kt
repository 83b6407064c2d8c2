/*
 * Reacts to each recommended-products result. It first refreshes the fragment's result controller.
 * It then either hides the recommend compose view or shows it with themed grid content built from
 * the result's products, title, more-button text and source. Analytics tracking happens only for
 * results that have products, so an empty result is neither shown nor tracked.
 */
package app.search.result

import analytics.Analytics
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.search.result.SearchResultFragment
import composeutils.ComposeUtils
import productlist.ViewType
import recommendproduct.RecommendProductsResult
import recommendui.RecommendGridConfig
import recommendui.RecommendProductList

// Observer for the recommended products: shows them in the compose view or hides it when empty
class ObserveResultLambda(
    private val fragment: SearchResultFragment
) : (RecommendProductsResult) -> Unit {

    override fun invoke(result: RecommendProductsResult) {
        val controller = fragment.resultController.value
        controller.refresh()

        val composeView =
            fragment.recommendComposeView.value
        // The disposal strategy is set only when the view already has a lifecycle owner in its
        // tree. Otherwise the view keeps whatever strategy it had.
        if (composeView.findViewTreeLifecycleOwner() !=
            null
        ) {
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
        // An empty result hides the view instead of showing an empty grid; the other branch
        // makes it visible again.
        if (result.products.isEmpty()) {
            // This reads the view through the fragment again, whereas the other branch uses the
            // local composeView obtained from the same value.
            fragment.recommendComposeView.value.visibility = View.GONE
        } else {
            composeView.visibility = View.VISIBLE
            // The content is set again on every non-empty result, so the grid always reflects the
            // latest products.
            ComposeUtils.setThemedContent(composeView) {
                RecommendProductList(
                    false,
                    result.products,
                    RecommendGridConfig(
                        result.title, 0, 12, 0, null, 12, 0, null,
                        RecommendGridConfig.MoreButton(result.moreText)
                    ),
                    result.source,
                    ViewType.Grid
                )
            }
        }
        // This repeats the emptiness test above, so tracking matches exactly the case where the
        // grid is shown.
        if (result.products.isNotEmpty()) {
            Analytics.getInstance()
                .trackRecommendProducts(result)
        }
    }
}
