package com.torlanix.data.model.infomodule

import com.torlanix.data.model.displaytag.DisplayTag
import com.torlanix.data.model.promotionprice.PromotionPriceData
import java.math.BigDecimal

/** A product an info module article links to, as the shop sends it (pictures without their scheme). */
data class InfoModuleCommonDetailDataItemList(
    val salePageId: Int? = null,
    val title: String? = null,
    val picUrl: String? = null,
    val picList: List<String>? = null,
    val suggestPrice: BigDecimal? = null,
    val price: BigDecimal? = null,
    val displayTags: List<DisplayTag>? = null,
    val promotionPriceList: List<PromotionPriceData>? = null,
    val metafields: Map<String, Any?>? = null,
)
