package recommendui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import productcard.ProductCardItem
import productlist.ViewType
import recommend.ui.RecommendProductGrid
import recommend.ui.RecommendUiSetting

/**
 * How a recommendation list looks: its title, its padding (start, top, end, bottom, in dp), its
 * spacing, the colours of its title and background, and its "more" button.
 */
data class RecommendGridConfig(
    val title: String,
    val paddingStart: Int,
    val paddingTop: Int,
    val paddingEnd: Int,
    val titleColor: Int?,
    val itemSpacing: Int,
    val paddingBottom: Int,
    val backgroundColor: Int?,
    val moreButton: MoreButton,
) {
    /** The "more" button's text; none shows when it is empty. */
    data class MoreButton(val text: String)
}

/** Recommended products under their title, as cards in a grid of two columns, or one. */
@Composable
fun RecommendProductList(
    isLoading: Boolean,
    products: List<ProductCardItem>,
    config: RecommendGridConfig,
    source: String,
    viewType: ViewType,
) {
    if (isLoading) return
    Column(Modifier.padding(bottom = config.paddingBottom.dp)) {
        if (config.title.isNotEmpty()) {
            Text(
                config.title,
                Modifier.padding(start = config.paddingStart.dp, top = config.paddingTop.dp, end = config.paddingEnd.dp),
                color = config.titleColor?.let { Color(it) } ?: Color.Unspecified,
            )
        }
        RecommendProductGrid(
            products,
            RecommendUiSetting(if (viewType == ViewType.Grid) 2 else 1, config.itemSpacing, config.backgroundColor),
            RecommendProductTrackingInfo(source),
        )
    }
}
