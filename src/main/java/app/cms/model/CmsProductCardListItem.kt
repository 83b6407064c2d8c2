package app.cms.model

import app.cms.ProductCardData

/** A CMS block of product cards in one horizontal row (the member's buy-again products). */
data class CmsProductCardListItem(val cards: List<ProductCardData>)
