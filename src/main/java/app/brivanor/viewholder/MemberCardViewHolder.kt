/*
 * Binds the member card header: decoration background color, card image and whether the card can
 * be tapped. The image comes from the CRM tier path for CRM members, or from a fixed drawable
 * otherwise. The card is clickable when custom barcode link data exists or isNeedBarcode returns
 * true.
 */
package app.brivanor.viewholder

import android.view.View
import app.handlers.CmsDrawableIds
import app.ui.AnalyticsManager
import com.torlanix.base.config.AppConfig
import databinding.MemberCardBinding
import io.MemberHelper
import brivanor.BrivaNorViewHolder
import member.MemberCardData
import member.MemberCardSource

class MemberCardViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    val binding = MemberCardBinding.bind(itemView)

    override fun bind(data: MemberCardSource) {
        if (data !is MemberCardData) return
        val views = binding

        val bgColor = AnalyticsManager.getInstance().getDecorateBgColor()
        views.decorateBg.setBackgroundColor(bgColor)

        val cardView = views.memberCard
        if (data.isCRM) {
            cardView.setCardImg(data.crmMemberTier?.MemberCardImagePath)
        } else {
            cardView.setCardImg(CmsDrawableIds.bg_sidebar_card)
        }
        val customData = data.barcodeCustomLinkData
        // isNeedBarcode runs only when there is no custom link data; with link data, the card
        // stays clickable whatever the config says.
        if (customData == null && !isNeedBarcode()) {
            cardView.arrowView.visibility = View.GONE
            cardView.setEnableClick(false)
        } else {
            val customName = customData?.groupName
            cardView.arrowView.visibility = View.VISIBLE
            cardView.setOnMemberCardClickListener(customName)
            cardView.setEnableClick(true)
        }
    }

    private fun isNeedBarcode(): Boolean {
        if (AppConfig.isBarcodeEnabled()) {
            val memberHelper = MemberHelper(itemView.context)
            // A new MemberHelper is built on each call to read the stored barcode.
            if (memberHelper.barCode.isNotEmpty()) {
                return true
            }
        }

        return AppConfig.isMemberCardClickable() || AppConfig.isVipMemberLinkEnabled()
    }
}
