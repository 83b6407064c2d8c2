/*
 * Mutable SidebarData whose eight parts all start null until set. SidebarDataApplier reads this
 * type and counts a part that is still null as loaded without delivering it.
 */
package sidebar2

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

class SidebarDataImpl : SidebarData {
    override var categories: ArrayList<Category>? = null
    override var promotions: ArrayList<Promotion>? = null
    override var cmsAttributes: CmsSidebarInfo.Attributes? = null
    override var phpCouponList: PhpCouponList? = null
    /**
     * No code shown here reads this field.
     */
    override var refereeEnabled: Boolean? = null
    override var eCouponDetails: ArrayList<ECouponDetail>? = null
    override var rewardPointItems: ArrayList<RewardPointItem>? = null
    override var activityListData: ArrayList<ActivityListData>? = null
}
