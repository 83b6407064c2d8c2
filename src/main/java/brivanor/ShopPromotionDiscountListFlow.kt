/*
 * Wraps one promotion service call as a cold flow. Each collection requests the shop's discount
 * list for the VIP member source page and emits that single result, and errors from the call reach
 * the collector.
 */
package brivanor

import com.torlanix.data.model.promotion.discount.SourcePage
import kotlinx.coroutines.flow.flow
import service.ServiceLocator

fun BrivaNorRepoV3.getShopPromotionDiscountList(
    shopId: String,
    sessionToken: String,
    displayType: String,
    itemLimit: Int?,
) = flow {
    val shopPromotionDiscountList = ServiceLocator.getInstance().getPromotionService().getShopPromotionDiscountList(
        shopId = shopId,
        sessionToken = sessionToken,
        displayStyle = displayType,
        displayItemLimit = itemLimit,
        sourcePage = SourcePage.VipMember,
    )
    emit(shopPromotionDiscountList)
}
