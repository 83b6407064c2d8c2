/*
 * Holds the data a product card shows (ids, title, images, prices, stock and selling dates, tags,
 * promotions, meta fields) and maps several source payloads into it. ProductCardEntityFactory has
 * one mapper per source type. Each mapper turns missing values into empty strings, empty lists,
 * zero prices or enum defaults, and leaves any field it does not map at its constructor default.
 * The companion offers from overloads for two of the sources, and other callers reach the factory
 * directly. productCartQtyWrapper is the only var, and no mapper sets it, so every card starts
 * with ProductCartQtyWrapper(0).
 */
package app.productcard

import datetime.DateTime
import item.ItemData
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.data.AddOnsProduct
import java.math.BigDecimal
import image.ImageUrlHelper
import salepage.SalePageV2Data

/**
 * Product card primary data.
 */
data class ProductCardEntity(
        val salePageId: Int,
        val title: String,
        val multiplePicUrls: List<String>,
        val singlePicUrl: String,
        val price: BigDecimal,
        val suggestPrice: BigDecimal,
        val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
        val pairsPrice: BigDecimal = BigDecimal.ZERO,
        val pairsPoint: Int = 0,
        val displayTags: List<DisplayTagGroup> = listOf(),
        val isSoldOut: Boolean,
        val isComingSoon: Boolean,
        val sellingStartDateTime: DateTime = DateTime(0L),
        val isSoldCountVisible: Boolean = false,
        val soldCount: Int = 0,
        val skuId: Int? = null,
        val skuTitle: String = "",
        val skuText: String = "",
        val brandName: String = "",
        val salePageCode: String = "",
        val statusDef: SalePageKindDef = SalePageKindDef.Normal,
        val soldOutActionType: SoldOutActionType = SoldOutActionType.OUT_OF_STOCK,
        val sellingQty: Int = 0,
        var productCartQtyWrapper: ProductCartQtyWrapper = ProductCartQtyWrapper(0),
        val talmeRia: TalmeRia? = null,
        val pricePromotion: List<PricePromotion> = listOf(),
        val isRestricted: Boolean = false,
        val listingStartDateTime: DateTime = DateTime(0L),
        val isShowSellingStartDateTime: Boolean = false,
        val enableIsComingSoon: Boolean = false,
        val metaFields: MetaFieldModel? = MetaFieldModel()
) {
    /** The sale page id, as lists and trackers name it. */
    val id: Int get() = salePageId

    /**
     * Shortcuts that pass straight to the matching factory mapper and add no logic of their own.
     */
    companion object {
        /**
         * The annotation applies to the next function only, so Java callers can reach the
         * AddOnsProduct overload statically but must go through Companion for the InfoModule
         * overload.
         */
        @JvmStatic
        fun from(data: AddOnsProduct): ProductCardEntity = ProductCardEntityFactory.fromAddOnsProduct(data)
        fun from(data: InfoModuleCommonDetailDataItemList): ProductCardEntity = ProductCardEntityFactory.fromInfoModuleData(data)
    }

    /**
     * Stateless mappers; the same input always gives the same card, except fromSalePageShort,
     * whose coming-soon flag depends on the clock at call time.
     */
    object ProductCardEntityFactory {

        /**
         * ProductCardEntity from object [ItemData]
         */
        fun fromSourceData(data: ItemData): ProductCardEntity {
            val salePageId = data.salePageId
            val title = data.title ?: ""
            // The usePrimaryPicUrl flag picks which single image the card shows; the other URL is
            // dropped.
            val picUrl = if (data.usePrimaryPicUrl) data.primaryPicUrl else data.secondaryPicUrl

            // A null URL becomes an empty string rather than being formatted.
            val singlePicUrl = picUrl?.let { ImageUrlHelper.format(it) } ?: ""
            // Each list entry goes through the same formatter as the single picture; a null list
            // becomes empty.
            val multiplePicUrls = data.picList?.map { ImageUrlHelper.format(it) } ?: listOf()
            val price = data.price
            val suggestPrice = data.suggestPrice

            val isSoldOut = data.isSoldOut
            val isComingSoon = data.isComingSoon
            val sellingStartDateTime = data.sellingStartDateTime

            val soldOutActionType = SoldOutActionType.from(data.soldOutActionType)
            // A null selling quantity counts as 0.
            val sellingQty = data.sellingQty?.toInt() ?: 0
            val priceDisplayType = data.priceDisplayType
            val pairsPrice = data.pairsPrice
            val pairsPoints = data.pairsPoints
            val displayTags = data.displayTags
            val talmeRia = data.talmeRia
            val pricePromotions = data.pricePromotion
            val isRestricted = data.isRestricted
            val listingStartDateTime = data.listingStartDateTime
            val isShowSellingStartDateTime = data.isShowSellingStartDateTime
            val enableIsComingSoon = data.enableIsComingSoon
            val metaFields = data.metaFields

            // Sold count is forced hidden and zero, and statusDef, salePageCode and the sku fields
            // keep their constructor defaults.
            return ProductCardEntity(
                    salePageId = salePageId,
                    title = title,
                    multiplePicUrls = multiplePicUrls,
                    singlePicUrl = singlePicUrl,
                    price = price,
                    suggestPrice = suggestPrice,
                    priceDisplayType = priceDisplayType,
                    pairsPrice = pairsPrice,
                    pairsPoint = pairsPoints,
                    displayTags = displayTags,
                    isSoldOut = isSoldOut,
                    isComingSoon = isComingSoon,
                    sellingStartDateTime = sellingStartDateTime,
                    isSoldCountVisible = false,
                    soldCount = 0,
                    soldOutActionType = soldOutActionType,
                    sellingQty = sellingQty,
                    talmeRia = talmeRia,
                    pricePromotion = pricePromotions,
                    isRestricted = isRestricted,
                    listingStartDateTime = listingStartDateTime,
                    isShowSellingStartDateTime = isShowSellingStartDateTime,
                    enableIsComingSoon = enableIsComingSoon,
                    metaFields = metaFields
            )
        }

        /**
         * ProductCardEntity from object [InfoModuleCommonDetailDataItemList].
         */
        fun fromInfoModuleData(data: InfoModuleCommonDetailDataItemList): ProductCardEntity {
            // A missing id becomes 0.
            val salePageId = data.salePageId ?: 0
            val title = data.title ?: ""
            val picUrl = "https:" + data.picUrl
            val multiplePicUrls = data.picList?.map { "https:$it" } ?: listOf()

            val suggestPrice = data.suggestPrice ?: BigDecimal.ZERO
            val price = data.price ?: BigDecimal.ZERO

            // Raw tag and promotion entries are converted one by one with their own from
            // functions; a null list yields an empty one.
            val displayTags = data.displayTags?.map { DisplayTagGroup.from(it) } ?: listOf()
            val pricePromotionList = data.promotionPriceList?.map { PricePromotion.from(it) } ?: listOf()
            // A null metafields map becomes empty, so MetaFieldModel is always built from a map.
            val metafields = data.metafields ?: emptyMap()
            // This source carries no stock or schedule data, so the card is never sold out or
            // coming soon, and price display type, dates and sold-out action keep their defaults.
            return ProductCardEntity(
                    salePageId = salePageId,
                    title = title,
                    multiplePicUrls = multiplePicUrls,
                    singlePicUrl = picUrl,
                    price = price,
                    suggestPrice = suggestPrice,
                    displayTags = displayTags,
                    isSoldOut = false,
                    isComingSoon = false,
                    pricePromotion = pricePromotionList,
                    metaFields = MetaFieldModel(metafields)
            )
        }

        /**
         * Maps a SalePageShort, whose fields partly use capitalised names, normalising nulls to
         * defaults and converting both dates into DateTime.
         */
        fun fromSalePageShort(data: SalePageShort): ProductCardEntity {
            val salePageId = data.SalePageId
            val title = data.Title ?: ""
            // Unlike the other fields, PicUrl is formatted without a null fallback.
            val singlePicUrl = ImageUrlHelper.format(data.PicUrl)
            val multiplePicUrls = data.PicList?.map {ImageUrlHelper.format(it)} ?: listOf()
            // A missing selling start date falls back to a new TorlanixDate before it is wrapped in
            // DateTime below.
            val sellingStartDateTime = data.SellingStartDateTime ?: TorlanixDate()
            val suggestPrice = data.SuggestPrice ?: BigDecimal.ZERO
            val price = data.Price ?: BigDecimal.ZERO
            val priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price
            val pairsPrice = data.pairsPrice ?: BigDecimal.ZERO
            val soldOutActionType = SoldOutActionType.from(data.SoldOutActionType)
            val displayTags = data.displayTags ?: listOf()
            val pricePromotionList = data.promotionPriceList?.map { PricePromotion.from(it) } ?: listOf()
            // Same fallback as the selling start date, so DateTime below always gets a
            // TorlanixDate.
            val listingStartDateTime: TorlanixDate = data.listingStartDateTime ?: TorlanixDate()
            val metafields = data.metafields ?: emptyMap()

            // Only this mapper derives coming-soon from time. For example, a selling start 60,000
            // ms after the current time gives isComingSoon true, and one already past gives false.
            // The sellingQty field is not mapped here and stays 0.
            return ProductCardEntity(
                    salePageId = salePageId,
                    title = title,
                    multiplePicUrls = multiplePicUrls,
                    singlePicUrl = singlePicUrl,
                    price = price,
                    suggestPrice = suggestPrice,
                    priceDisplayType = priceDisplayType,
                    pairsPrice = pairsPrice,
                    pairsPoint = data.pairsPoints,
                    displayTags = displayTags,
                    isSoldOut = data.IsSoldOut,
                    isComingSoon = sellingStartDateTime.timeMillis > System.currentTimeMillis(),
                    sellingStartDateTime = DateTime(sellingStartDateTime),
                    isSoldCountVisible = false,
                    soldCount = 0,
                    soldOutActionType = soldOutActionType,
                    pricePromotion = pricePromotionList,
                    isRestricted = data.isRestricted,
                    listingStartDateTime = DateTime(listingStartDateTime),
                    isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                    enableIsComingSoon = data.enableIsComingSoon,
                    metaFields = MetaFieldModel(metafields)
            )
        }

        /**
         * Maps an add-on product with no null handling, so every value is taken as given, and
         * soldOutActionType is already typed and passed through unconverted.
         */
        fun fromAddOnsProduct(data: AddOnsProduct): ProductCardEntity {
            return ProductCardEntity(
                    salePageId = data.salePageId,
                    title = data.title,
                    multiplePicUrls = listOf(),
                    singlePicUrl = data.picUrl,
                    price = data.price,
                    suggestPrice = if (data.showSuggestPrice) data.suggestPrice else BigDecimal(0.0),
                    isSoldOut = data.isSoldOut,
                    isComingSoon = false,
                    isSoldCountVisible = false,
                    soldCount = 0,
                    soldOutActionType = data.soldOutActionType,
                    isRestricted = false,
                    isShowSellingStartDateTime = false,
                    enableIsComingSoon = false
            )
        }

        /**
         * Maps a SalePageV2Data, whose accessors are functions that may return null; each null is
         * given a default here.
         */
        fun fromSalePageV2(data: SalePageV2Data): ProductCardEntity {
            // The raw id is converted to Int, and a null id becomes 0.
            val salePageId = data.salePageId()?.toInt() ?: 0
            val title = data.title() ?: ""
            val statusDef = SalePageKindDef.from(data.statusDef())
            // Without a sale page code, the raw id's string form stands in for it.
            val salePageCode = data.salePageCode() ?: "${data.salePageId()}"
            // usePrimaryPic must be exactly true to pick the primary URL; false or null picks the
            // secondary one, and a missing URL becomes an empty string.
            val singlePicUrl = if (data.usePrimaryPic() == true) data.primaryPicUrl() ?: "" else data.secondaryPicUrl() ?: ""
            // List entries are used as given, without ImageUrlHelper formatting.
            val multiplePicUrls = data.picList() ?: emptyList()
            // Sold out only when the stock quantity equals 0. For example, 0 gives true, while 5
            // or a null quantity gives false.
            val isSoldOut = data.stockQty()?.toInt() == 0
            // A missing timestamp becomes epoch 0, matching the constructor default.
            val sellingStartDateTime = DateTime(data.sellingStartDateTime() ?: 0L)
            val price = data.price() ?: BigDecimal.ZERO
            val suggestPrice = data.suggestPrice() ?: BigDecimal.ZERO
            val priceDisplayType = data.priceDisplayType() ?: PriceDisplayType.Price
            val pairsPrice = data.pairsPrice() ?: BigDecimal.ZERO
            // A null pair point count becomes 0, the same as the constructor default.
            val pairsPoint = data.pairsPoint()?.toInt() ?: 0
            val soldOutActionType = SoldOutActionType.from(data.soldOutActionType())
            val displayTags = data.displayTags() ?: listOf()
            // Each raw promotion entry is converted with PricePromotion.from, and a null list
            // becomes empty.
            val pricePromotion = data.promotionPriceList()?.map { PricePromotion.from(it) } ?: emptyList()
            val isRestricted = data.isRestricted() ?: false
            val listingStartDateTime = DateTime(data.listingStartDateTime() ?: 0L)
            val isShowSellingStartDateTime = data.isShowSellingStartDateTime() ?: false
            val enableIsComingSoon = data.enableIsComingSoon() ?: false
            val metaFields = data.metafields() ?: emptyMap()

            // isComingSoon is always false here, even when sellingStartDateTime is in the future.
            // Sold count is hidden, and sellingQty and the sku fields keep their defaults.
            return ProductCardEntity(
                    salePageId = salePageId,
                    title = title,
                    multiplePicUrls = multiplePicUrls,
                    singlePicUrl = singlePicUrl,
                    isSoldOut = isSoldOut,
                    isComingSoon = false,
                    sellingStartDateTime = sellingStartDateTime,
                    isSoldCountVisible = false,
                    soldCount = 0,
                    price = price,
                    suggestPrice = suggestPrice,
                    priceDisplayType = priceDisplayType,
                    pairsPrice = pairsPrice,
                    salePageCode = salePageCode,
                    statusDef = statusDef,
                    soldOutActionType = soldOutActionType,
                    pairsPoint = pairsPoint,
                    displayTags = displayTags,
                    pricePromotion = pricePromotion,
                    isRestricted = isRestricted,
                    listingStartDateTime = listingStartDateTime,
                    isShowSellingStartDateTime = isShowSellingStartDateTime,
                    enableIsComingSoon = enableIsComingSoon,
                    metaFields = MetaFieldModel(metaFields)
            )
        }
    }
}
