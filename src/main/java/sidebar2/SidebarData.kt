/*
 * Read-only view of the sidebar's data parts, each nullable when the response lacks it.
 * SidebarDataImpl is the mutable form that SidebarDataApplier reads.
 */
package sidebar2

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

interface SidebarData {
    val categories: ArrayList<Category>?
    val promotions: ArrayList<Promotion>?
    val cmsAttributes: CmsSidebarInfo.Attributes?
    val phpCouponList: PhpCouponList?
    val refereeEnabled: Boolean?
    val eCouponDetails: ArrayList<ECouponDetail>?
    val rewardPointItems: ArrayList<RewardPointItem>?
    val activityListData: ArrayList<ActivityListData>?
}
