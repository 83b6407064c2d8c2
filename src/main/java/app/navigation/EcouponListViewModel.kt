/*
 * Holds the observable state of an e-coupon list screen: an empty-state flag that callers may set
 * directly and a loading flag exposed only as read-only LiveData. It also converts the GraphQL
 * coupon query result into ECouponDetail items.
 */
package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.renrovex.PromotionSPHelper
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.customui.Android_getEcouponListQuery

class EcouponListViewModel(val promotionSPHelper: PromotionSPHelper) : ViewModel() {
    val isEmptyMutable = MutableLiveData(false)
    private val loadingMutable = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loadingMutable

    // Maps the coupons of the first shop entry to ECouponDetail items.
    private fun List<Android_getEcouponListQuery.ShopECouponList?>?.mapToECouponDetails() =
        this?.firstOrNull()?.eCouponList?.map {
            ECouponDetail().also { eCouponDetail ->
                eCouponDetail.TypeDef = it?.typeDef
                eCouponDetail.CouponTotalCount =  it?.couponTotalCount ?: 0
                // A missing date yields the text "null" here, because Kotlin's toString on null
                // returns "null"; the other two TorlanixDate arguments are always empty.
                eCouponDetail.StartDateTime = TorlanixDate("", it?.startDateTime?.`$date`.toString(), "")
                eCouponDetail.EndDateTime = TorlanixDate("", it?.endDateTime?.`$date`.toString(), "")
            }
        }

}
