/*
 * Maps favorite-list query results into FavoriteData records. Prices are converted with
 * toBigDecimal, and missing dates, flags and metafields get fixed defaults so those fields are
 * never null. FavoriteDataMapper holds no state and is the only place that builds these records
 * from query data.
 */
package favorite

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.FavoriteListQuery
import datetime.DateTime
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

/**
 * Prices, ids and tags stay nullable, but the display type, dates, flags and promotion list are
 * non-null, so the mapper has to supply a value for each of them.
 */
data class FavoriteData(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val shopId: Int?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
    val promotionPrices: List<PricePromotion>?,
    val sellingStartDateTime: DateTime,
    val listingStartDateTime: DateTime,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
    val metafields: MetaFieldModel?
) {
    /**
     * A null source gives null, and an empty source gives an empty result. A missing date becomes
     * DateTime(0), a missing flag becomes false, and missing metafields become a new
     * MetaFieldModel. Missing display tags stay null, but missing promotion prices become an empty
     * list. Null tag fragments are dropped, while a null promotion entry is still passed to
     * PricePromotion.from.
     */
    object FavoriteDataMapper {
        /**
         * JvmStatic lets Java callers call fromFavoriteList on FavoriteDataMapper directly,
         * without going through INSTANCE.
         */
        @JvmStatic
        fun fromFavoriteList(source: List<FavoriteListQuery.Favorite?>?): ArrayList<FavoriteData>? {
            // Null entries are skipped; the list built by map is returned as is
            return source?.filterNotNull()?.map { input ->
                FavoriteData(
                    salePageId = input.salePageId,
                    title = input.title,
                    picUrl = input.picUrl,
                    suggestPrice = input.suggestPrice?.toBigDecimal(),
                    price = input.price?.toBigDecimal(),
                    shopId = input.shopId,
                    priceDisplayType = PriceDisplayType.from(input.priceDisplayType),
                    pairsPrice = input.pairsPrice?.toBigDecimal(),
                    pairsPoint = input.pairsPoints,
                    displayTags = input.displayTags?.mapNotNull { it?.fragments?.displayTag }
                        ?.map(DisplayTagGroup::from),
                    promotionPrices = input.promotionPrices
                        ?.map { PricePromotion.from(it?.fragments?.promotionPrice) }
                        .orEmpty(),
                    sellingStartDateTime = input.sellingStartDateTime ?: DateTime(0),
                    listingStartDateTime = input.listingStartDateTime ?: DateTime(0),
                    isShowSellingStartDateTime = input.isShowSellingStartDateTime ?: false,
                    enableIsComingSoon = input.enableIsComingSoon ?: false,
                    metafields = input.metafields ?: MetaFieldModel()
                )
            } as ArrayList<FavoriteData>?
        }
    }
}
