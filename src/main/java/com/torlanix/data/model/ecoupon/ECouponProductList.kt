package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPriceData
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A page of the products a coupon is used on, and how many there are in all. */
data class ECouponProductList(
    val productList: List<ECouponProduct>?,
    val totalCount: Int?,
)

/** The shop's answer of a coupon's products. */
class ECouponProductListReturnCode(val returnCode: String?, val data: ECouponProductList?)

/** The shop's answer of the categories of a coupon's products. */
class ECouponProductCategoryReturnCode(val returnCode: String?, val categoryList: List<Category>?)

/** A product a coupon is used on, as the shop's list sends it. */
data class ECouponProduct(
    val salePageId: Int = 0,
    val title: String? = null,
    val price: BigDecimal = BigDecimal.ZERO,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val picUrl: String? = null,
    val picList: List<String>? = null,
    val isSoldOut: Boolean = false,
    val sellingStartDateTime: TorlanixDate = TorlanixDate(0),
    val listingStartDateTime: TorlanixDate = TorlanixDate(0),
    val soldOutActionType: String? = null,
    val priceDisplayType: PriceDisplayType? = null,
    val pairsPrice: BigDecimal? = null,
    val pairsPoints: Int? = null,
    val displayTags: List<DisplayTagGroup>? = null,
    val promotionPriceList: List<PromotionPriceData>? = null,
    val isRestricted: Boolean = false,
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
    val metafields: Map<String, Any?>? = null,
)
