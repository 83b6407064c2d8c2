/*
 * Shares the coupon shown on a coupon product page. It logs a share event, stops if the fragment
 * has no coupon, and logs a second event. It then builds a share text and an e-coupon detail link
 * and hands both to the presenter's triggerShare. First-download coupons get a different
 * description text.
 */
package app.coupon.presenter

import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.handlers.StringResources
import app.listeners.OnActionListener
import vn.ECouponLinkFactory
import vn.ECouponLinkType
import app.share.ECouponShareHelper.ShareContent
import app.strings.ContentDescriptionStrings
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class ShareECouponAction(
    val fragment: CouponProductFragment,
    val hostActivity: FragmentActivity
) : OnActionListener {
    override fun onAction() {
        val owner = fragment
        val activity = hostActivity
        // The first event is sent even when there is no coupon, using the fragment's coupon id.
        Analytics.getInstance().trackGaEvent(
            owner.resources.getString(ContentDescriptionStrings.ga_category_share_ecoupon),
            owner.resources.getString(ContentDescriptionStrings.ga_action_share),
            owner.couponId.toString()
        )
        val coupon2 = owner.coupon
        if (coupon2 == null) return
        Analytics.getInstance().trackFaEvent(
            owner.resources.getString(ContentDescriptionStrings.fa_share_button),
            null,
            null,
            owner.resources.getString(
                ContentDescriptionStrings.fa_e_coupon_detail
            ),
            coupon2.id.toString(),
            null
        )
        // ShareContent collects the activity, title, subtitle and id; str and str2 hold the title
        // and subtitle read back for the first-download text.
        val shareContent = ShareContent()
        shareContent.context = activity
        shareContent.title = coupon2.title
        val str = shareContent.title
        shareContent.subtitle = coupon2.subtitle
        val str2 = shareContent.subtitle
        shareContent.id = coupon2.id
        if (coupon2.isFirstDownload()) {
            // Both branches stop quietly when the fragment has no context.
            val context = owner.context ?: return
            owner.presenter().triggerShare(
                context,
                activity.getString(
                    StringResources.share_ecoupon_firstdownload_desc,
                    str,
                    str2
                ),
                ECouponLinkFactory().create(ECouponLinkType.ECouponDetail, coupon2.id.toString(), "", 0
                ),
                coupon2.id
            )
            // The return keeps the regular share from running as well.
            return
        }
        val context2 = owner.context ?: return
        // Regular share: the same link shape, built from the id stored in ShareContent, with the
        // standard description text.
        owner.presenter().triggerShare(
            context2, shareContent.context.getString(
                StringResources.share_ecoupon_desc, shareContent.title,
                shareContent.subtitle
            ), ECouponLinkFactory().create(ECouponLinkType.ECouponDetail, shareContent.id.toString(), "", 0
            ),
            coupon2.id
        )
    }
}
