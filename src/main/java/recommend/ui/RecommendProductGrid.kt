/*
 * Lays out recommended products as a wrapping grid of Android card views inside Compose. It
 * computes one fixed card width from the screen width, column count and spacing, then places one
 * AndroidView per product in a FlowRow. Each AndroidView creates its view with
 * ProductCardViewFactory and binds the product with ProductCardBinder.
 */
package recommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import productcard.ProductCardItem
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import cardaction.ProductCardCallbacks

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendProductGrid(
    products: List<ProductCardItem>,
    uiSetting: RecommendUiSetting,
    trackingInfo: RecommendProductTrackingInfo,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
    callbacks: ProductCardCallbacks = ProductCardCallbacks(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // A passed-in owner wins; otherwise the composition's owner is used, which may be null, so the
    // cards stay unbound.
    val resolvedViewModelStoreOwner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    val columnCount = uiSetting.columnCount
    val spaceWidth = uiSetting.itemSpacing
    // The spacing is counted columnCount + 1 times: once for the start padding, once for the end
    // padding and once for each gap between cards. For example, a 360 dp screen with 2 columns and
    // spacing 8 gives (360 - 24) / 2 = 168 dp, and any fraction is truncated.
    val cardWidth = ((screenWidthDp.toFloat() - (columnCount + 1) * spaceWidth) / columnCount).toInt()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(uiSetting.backgroundColor ?: 0xFFFFFF))
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = spaceWidth.dp, end = spaceWidth.dp),
            horizontalArrangement = Arrangement.spacedBy(spaceWidth.dp),
            verticalArrangement = Arrangement.spacedBy(spaceWidth.dp)
        ) {
            // An empty list draws only the background and the bottom padding.
            products.forEach { product ->
                AndroidView(
                    factory = ProductCardViewFactory(uiSetting, callbacks, trackingInfo),
                    modifier = Modifier.width(cardWidth.dp),
                    update = ProductCardBinder(resolvedViewModelStoreOwner, lifecycleOwner, product)
                )
            }
        }
    }
}
