/*
 * Returns the page's short description, or an empty string whenever the page, Data or description
 * is null.
 */
package coupon.service

import com.torlanix.data.model.promotion.FreeGiftSalePage

internal object ShortDescriptionMapper : Function1<FreeGiftSalePage?, String?> {
    override fun invoke(page: FreeGiftSalePage?): String? {
        return if (page?.Data != null) {
            page.Data?.ShortDescription ?: ""
        } else ""
    }

}
