/*
 * Maps a category response to its category list. It returns an empty list for a null response, a
 * return code other than API0001, or a missing list, so callers never receive null.
 */
package coupon.service

import api.ApiReturnCode
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode

internal object CategoryListMapper : Function1<ECouponProductCategoryReturnCode?, List<Category>> {
    override fun invoke(response: ECouponProductCategoryReturnCode?): List<Category> {
        return if (response?.returnCode == ApiReturnCode.API0001.toString()
            && response.categoryList != null
        ) {
            response.categoryList ?: emptyList()
        } else {
            emptyList()
        }
    }
}
