/*
 * Holds one recommend block's settings as plain values; the nested ProductInfo carries the block's
 * own product limit, and is null when the block sets none.
 */
package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * A CMS block of products the shop recommends: its title, spacing and columns, and how many
 * products it shows ([productInfo]'s count, or [defaultMaxCount] when the block sets none).
 */
data class RecommendProductState(
    val title: CmsTitle?,
    val spaceInfo: CmsSpaceInfo?,
    val columns: Int,
    val productInfo: ProductInfo?,
    val defaultMaxCount: Int,
) {
    data class ProductInfo(val recommendationMaxCount: Int)
}
