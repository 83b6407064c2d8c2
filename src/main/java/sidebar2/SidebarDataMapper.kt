/*
 * Builds a new SidebarDataImpl for each answer of the drawer query. Each of the eight parts is
 * copied straight from the query's data, with no conversion or filtering.
 */
package sidebar2

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

/** Reads the drawer query's answer into the drawer's data; absent parts stay null. */
object SidebarDataMapper : (Android_getSidebarQuery.Data) -> SidebarDataImpl {
    /**
     * apply returns the new object once all the fields are assigned.
     */
    override fun invoke(data: Android_getSidebarQuery.Data): SidebarDataImpl = SidebarDataImpl().apply {
        categories = data.shopCategoryList
        promotions = data.promotionList
        cmsAttributes = data.cmsSidebarInfo
        phpCouponList = data.phpCouponList
        refereeEnabled = data.isRefereeEnabled
        eCouponDetails = data.eCouponList
        rewardPointItems = data.rewardPointList
        activityListData = data.activityList
    }
}
