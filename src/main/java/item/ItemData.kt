package item

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.graphql.api.fragment.SalePage
import datetime.DateTime
import java.math.BigDecimal

/** A sale page of a product list: what its card shows, its prices, stock and selling times. */
data class ItemData(
    val salePageId: Int,
    val title: String?,
    val usePrimaryPicUrl: Boolean = true,
    val primaryPicUrl: String?,
    val secondaryPicUrl: String? = null,
    val picList: List<String>? = null,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val isSoldOut: Boolean = false,
    val isComingSoon: Boolean = false,
    val sellingStartDateTime: DateTime = DateTime(0L),
    val soldOutActionType: String? = null,
    val sellingQty: Long? = null,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoints: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val talmeRia: TalmeRia? = null,
    val pricePromotion: List<PricePromotion> = emptyList(),
    val isRestricted: Boolean = false,
    val listingStartDateTime: DateTime = DateTime(0L),
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
    val metaFields: MetaFieldModel? = null,
) {
    /** The card data of a sale page list's sale page. */
    constructor(salePage: SalePage) : this(
        salePageId = salePage.salePageId,
        title = salePage.title,
        primaryPicUrl = salePage.picUrl,
        picList = salePage.picList,
        price = salePage.price ?: BigDecimal.ZERO,
        suggestPrice = salePage.suggestPrice ?: BigDecimal.ZERO,
        isSoldOut = salePage.isSoldOut,
        isComingSoon = salePage.isComingSoon,
        sellingStartDateTime = salePage.sellingStartDateTime ?: DateTime(0L),
        soldOutActionType = salePage.soldOutActionType,
        isRestricted = salePage.isRestricted,
        isShowSellingStartDateTime = salePage.isShowSellingStartDateTime,
        enableIsComingSoon = salePage.enableIsComingSoon,
    )

    /** The product's sale page, as the coupon products page's listener names it. */
    val id: Int get() = salePageId
}
