package salepage

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList

/** A product of a promotion's list, whose full sale page the promotion page loads. */
class SalePageItem(val salePage: PromotionEngineSalePageList.SalePage)
