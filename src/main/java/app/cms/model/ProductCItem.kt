package app.cms.model

import app.productcard.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * A card of a CMS Product C block (three narrow cards a row, the buttons under the prices): its
 * product (null leaves an empty slot), its [position] in the block, its picture's shape, the
 * block's side [margin] and the [padding] between cards (dp), the block's spacing and title.
 */
data class ProductCItem(
    val productCard: ProductCardEntity?,
    val position: Int,
    val sizeInfo: CmsProductCardEdge,
    val margin: Int,
    val spaceInfo: CmsSpaceInfo?,
    val padding: Int,
    val title: CmsTitle,
    val cardDimension: CardDimension,
)
