/*
 * Loads promotion-engine data for a promotion detail screen and turns gift rules into list items.
 * The suspend fetchers call ApiClientProvider directly. The detail request first checks the user's
 * scope to pick a member card id. The sale page request chains a real-time data call onto the
 * parsed info. Group lists are fetched one request per group through fetchOnIo. buildGiftRuleItems
 * is synchronous and needs context to be set beforehand, or it yields an empty list.
 */
package promotion2

import android.content.Context
import android.content.SharedPreferences
import api.ApiClient
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import giftrule.GiftRuleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseParser
import price.PriceFormat
import productcard.ProductCardConfig
import promotionpref.PromotionPreferences
import promotionres.PromotionStringRes
import salepage.SalePageItem

class PromoteDetailRepo {

    lateinit var preferences: SharedPreferences
    lateinit var tracker: ProductCardConfig
    lateinit var promotionCache: PromotionPreferences
    /**
     * Nullable rather than lateinit: buildGiftRuleItems checks it and returns an empty list while
     * it is unset.
     */
    var context: Context? = null
    lateinit var apiClient: ApiClient

    suspend fun fetchPromoteDetail(promotionId: Int): PromotionEngineDetail {
        val userScopeSuspend: PromotionEngineIsMatchedUserScopesReturnCode =
            ApiClientProvider.getPromotionEngineIsMatchedUserScopes(AppConfig.getShopId(), promotionId)

        // The member card id is used only when the scope call returns API0001 with data. Any other
        // code, missing data or a null id falls back to 0L, and the detail request is still made.
        val memberCardId =
            if (userScopeSuspend.returnCode == "API0001") userScopeSuspend.data?.memberCardId else null
        val longValue = memberCardId ?: 0L
        // This call starts only after the scope call completes, since its last argument depends on
        // that result.
        return ApiClientProvider.getPromotionEngineDetail(
            AppConfig.getShopId(),
            promotionId,
            AppConfig.versionCode,
            "AndroidApp",
            longValue
        )
    }

    suspend fun fetchSalePageV2Info(item: SalePageItem): SalePageWrapper {

        val apiSalePageV2Info = ApiClientProvider.getSalePageV2Info(
            AppConfig.getShopId(),
            item.salePage.salePageId.toString(),
            AppConfig.versionCode
        )
        // The cast throws ClassCastException if the parser yields another type.
        val salePageV2Info = ResponseParser.parse(apiSalePageV2Info) as SalePageV2Info
        // The item's sale page id is written into the parsed data before wrapping, replacing
        // whatever the response set there.
        salePageV2Info.data.hiddenCodeOrSalePageId = item.salePage.salePageId.toString()
        val salePageWrapper = SalePageWrapper(salePageV2Info)
        // An empty wrapper is returned as it is, so no real-time request is made for it.
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            return salePageWrapper
        }
        val salePageId: Int = salePageWrapper.salePageId
        val service = ApiClientProvider.getRealTimeDataService()
        // A null response body falls back to SalePageRealTimeData.EMPTY instead of failing. The
        // result is a new wrapper pairing the original info with this data.
        val salePageRealTimeData =
            service.getSalePageRealTimeData(salePageId).body() ?: SalePageRealTimeData.EMPTY
        return SalePageWrapper(
            salePageWrapper.salePageInfo,
            salePageRealTimeData
        )
    }

    /*
        Returns the result of each group, keyed by the group's tag id. */
    suspend fun fetchPromoteSalePageListByGroups(
        promotionId: Int,
        count: Int,
        groups: ArrayList<PromotionEngineGroup>,
        isSheetDetail: Boolean,
        favoriteSalePageIds: String?,
    ): HashMap<String, Any?> {
        // Groups are fetched one after another, and each request is awaited before the next
        // starts. An empty list yields an empty map, and groups sharing a tag id overwrite the
        // earlier entry.
        val result = HashMap<String, Any?>()
        for (group in groups) {
            // For sheet details the tag id goes in the sheetTagId slot together with the favorites
            // string. Otherwise it goes in tagId and favorites default to null. Both paths start
            // at offset 0 with sort type 0.
            if (isSheetDetail) {
                result[group.tagId] = fetchOnIo(promotionId, 0, 0, count, null, group.tagId, favoriteSalePageIds)
            } else {
                result[group.tagId] = fetchOnIo(promotionId, 0, 0, count, group.tagId, null)
            }
        }
        return result
    }

    // The shop id is read before switching to the IO dispatcher.
    suspend fun fetchOnIo(
        promotionId: Int,
        offset: Int,
        sortType: Int,
        count: Int,
        tagId: String?,
        sheetTagId: String?,
        favoriteSalePageIds: String? = null,
    ): Any? {
        val shopId = AppConfig.getShopId()
        // The request runs on the IO dispatcher, and its result is returned unchanged, typed as
        // Any?.
        return withContext(Dispatchers.IO) {
            ApiClientProvider.getPromotionEngineSalePageList(
                shopId,
                promotionId,
                offset,
                sortType,
                count,
                tagId,
                sheetTagId,
                favoriteSalePageIds
            )
        }
    }

    fun buildGiftRuleItems(
        giftRules: List<PromotionEngineDetailGiftRule>?,
        type: PromotionEngineTypeEnum?,
    ): List<GiftRuleItem> {
        val context = context ?: return emptyList<GiftRuleItem>()
        if (giftRules == null) {
            return emptyList<GiftRuleItem>()
        }
        val items: ArrayList<GiftRuleItem> = ArrayList<GiftRuleItem>(giftRules.size)
        for ((i, rule) in giftRules.withIndex()) {
            // The id comes from collectionId for reach-price gifts and from promotionTag for every
            // other type, including null. A null id becomes an empty string.
            val collectionId = if (type == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                rule.collectionId ?: ""
            } else {
                rule.promotionTag ?: ""
            }
            val isMultiplePic = rule.isMultiplePic
            // A null isMultiplePic counts as false.
            val z = isMultiplePic != null && isMultiplePic
            val string = context.getString(
                PromotionStringRes.promotion_detail_rules_gift_qty,
                rule.qty.toString()
            )
            val picUrl = rule.picUrl ?: ""
            // Only the two free-gift types get a description: the reach price with its symbol
            // shown, or the reach piece count. Any other or null type gets an empty string.
            val description = when (type) {
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                    val priceFormat = PriceFormat.of(rule.reachPrice)
                    priceFormat.isShowSymbol = true
                    context.getString(
                        PromotionStringRes.promotion_detail_rules_gift_reach_price,
                        priceFormat.toString()
                    )
                }
                PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> {
                    context.getString(
                        PromotionStringRes.promotion_detail_rules_gift_reach_piece,
                        rule.reachPiece.toString()
                    )
                }
                else -> ""
            }
            // The last three flags depend on position. With three rules they are (true, false,
            // true), (true, true, true) and (true, true, false), and a single rule gives (false,
            // false, false).
            items.add(
                GiftRuleItem(
                    collectionId,
                    description,
                    string,
                    picUrl,
                    z,
                    giftRules.size != 1,
                    i != 0,
                    i != giftRules.lastIndex
                )
            )
        }
        return items
    }
}
