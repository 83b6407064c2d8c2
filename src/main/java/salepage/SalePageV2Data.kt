/*
 * Every field is a private, nullable constructor parameter defaulting to null and readable only
 * through the method of the same name, so a caller can name just the fields it has. As a plain
 * class, it compares by identity and has no copy.
 */
package salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PromotionPriceData
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A sale page as the shop's BFF sends it; each field is read through its accessor and may be absent. */
class SalePageV2Data(
    private val salePageId: Long? = null,
    private val title: String? = null,
    private val statusDef: String? = null,
    private val salePageCode: String? = null,
    private val usePrimaryPic: Boolean? = null,
    private val primaryPicUrl: String? = null,
    private val secondaryPicUrl: String? = null,
    private val picList: List<String>? = null,
    private val stockQty: Long? = null,
    private val sellingStartDateTime: Long? = null,
    private val price: BigDecimal? = null,
    private val suggestPrice: BigDecimal? = null,
    private val priceDisplayType: PriceDisplayType? = null,
    private val pairsPrice: BigDecimal? = null,
    private val pairsPoint: Long? = null,
    private val soldOutActionType: String? = null,
    private val displayTags: List<DisplayTagGroup>? = null,
    private val promotionPriceList: List<PromotionPriceData>? = null,
    private val isRestricted: Boolean? = null,
    private val listingStartDateTime: Long? = null,
    private val isShowSellingStartDateTime: Boolean? = null,
    private val enableIsComingSoon: Boolean? = null,
    private val metafields: Map<String, Any?>? = null,
) {
    /**
     * Each method returns its field as given, null included; nothing here checks or converts a
     * value.
     */
    fun salePageId() = salePageId
    fun title() = title
    fun statusDef() = statusDef
    fun salePageCode() = salePageCode
    fun usePrimaryPic() = usePrimaryPic
    fun primaryPicUrl() = primaryPicUrl
    fun secondaryPicUrl() = secondaryPicUrl
    fun picList() = picList
    /**
     * A null stockQty means the field was not given, which is not the same as zero.
     */
    fun stockQty() = stockQty
    fun sellingStartDateTime() = sellingStartDateTime
    /**
     * Prices stay BigDecimal, so nothing is rounded here.
     */
    fun price() = price
    fun suggestPrice() = suggestPrice
    fun priceDisplayType() = priceDisplayType
    fun pairsPrice() = pairsPrice
    fun pairsPoint() = pairsPoint
    fun soldOutActionType() = soldOutActionType
    fun displayTags() = displayTags
    /**
     * Lists come back as the same list objects passed in.
     */
    fun promotionPriceList() = promotionPriceList
    fun isRestricted() = isRestricted
    fun listingStartDateTime() = listingStartDateTime
    fun isShowSellingStartDateTime() = isShowSellingStartDateTime
    fun enableIsComingSoon() = enableIsComingSoon
    /**
     * Values in metafields may be null even when the map is present.
     */
    fun metafields() = metafields
}
