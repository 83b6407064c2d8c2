package app.cms.item

import app.cms.model.CardDimension
import app.productcard.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * A card of a CMS Product B block (two cards a row): its product ([salePage], null leaves an empty
 * slot), its place [clickInfo] in the block, its picture's shape, the block's side [margin] and the
 * [padding] between cards (dp), the block's spacing and title.
 */
data class CmsProductBItem(
    val salePage: ProductCardEntity?,
    val clickInfo: Int,
    val cardSetting: CmsProductCardEdge,
    val margin: Int,
    val spaceInfo: CmsSpaceInfo?,
    val padding: Int,
    val title: CmsTitle,
    val cardDimension: CardDimension,
)
