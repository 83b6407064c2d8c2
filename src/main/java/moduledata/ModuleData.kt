package moduledata

import app.activity.response.PromotionSaleListResponse
import app.productcard.ProductCardEntity

/** A product of a CMS product module's data: the product card the blocks show. */
typealias ProductDataResponse = ProductCardEntity

/** A sale page of a CMS activity module's (ActivityB) data. */
typealias ActivityDataResponse = PromotionSaleListResponse
