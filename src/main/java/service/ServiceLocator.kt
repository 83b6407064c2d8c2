/*
 * Holds a single PromotionService, reached through getInstance().getPromotionService(). The
 * service hands its arguments to the API client, with sourcePage sent by its enum name.
 */
package service

import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.SourcePage

/** The services of the member zone's promotions. */
class ServiceLocator private constructor() {
    /** The promotions of the shop's member levels. */
    class PromotionService {
        /** The promotions of the signed-in member's level (of session sessionToken), as the page sourcePage shows them. */
        suspend fun getShopPromotionDiscountList(
            shopId: String,
            sessionToken: String,
            displayStyle: String,
            displayItemLimit: Int?,
            sourcePage: SourcePage,
        ): PromotionDiscount = ApiClientProvider.apiClient().getShopPromotionDiscountList(shopId, sessionToken, displayStyle, displayItemLimit, sourcePage.name)
    }

    /**
     * Created once per locator, so every caller of getPromotionService shares the same service.
     */
    private val promotionService = PromotionService()

    fun getPromotionService(): PromotionService = promotionService

    companion object {
        /**
         * The private constructor makes this the only ServiceLocator.
         */
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance
    }
}
