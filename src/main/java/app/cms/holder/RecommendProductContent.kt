package app.cms.holder

import androidx.compose.runtime.Composable
import app.cms.model.RecommendProductState
import app.recommend.model.RecommendLayoutType
import app.recommend.ui.RecommendProductLayout

/**
 * Grid of recommended products shown while they load, sized from the CMS product info
 * or the default maximum count.
 */
class RecommendProductContent(
    private val state: RecommendProductState,
) {

    @Composable
    fun Content() {
        RecommendProductLayout(
            title = state.title,
            spaceInfo = state.spaceInfo,
            columns = state.columns,
            maxCount = state.productInfo?.recommendationMaxCount ?: state.defaultMaxCount,
            type = RecommendLayoutType.Grid,
        )
    }
}
