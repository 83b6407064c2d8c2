/*
 * Renders a direct-gift coupon into the detail view. It fills the ticket, barcode, price, point
 * and postage sections and uses the direct-gift notice text, shown as HTML. Buttons are added only
 * when showActions is true, and the content view is shown last.
 */
package app.coupon.detail

import android.text.Html
import android.view.View
import resources.CouponStrings

internal class DirectGiftCouponBinder(
    val view: CouponDetailView2,
    val showActions: Boolean,
) : CouponDetailRenderer {

    override fun render(contentView: View) = with(view) {
        setCouponDetail(couponTicketView)
        setBor(isOnline)
        setBarCode(isOnline)
        // Set to true here, while the standard and shipping binders set it to false.
        ifHaveToolbar = true
        setLogo()
        setCouponBtn()
        setPrice()
        setMultiTitle()
        setOnlineEcoucherInfo(isOnline)
        setSelectCouponHeader()
        setCalBtnText()
        setExchangePoint()
        setNoticeContainer(
            Html.fromHtml(context.getString(CouponStrings.detail_notice_direct_gift_coupon)),
            context.getString(CouponStrings.detail_item_title_notice)
        )
        setPostage()
        // Online coupons get the direct-gift buttons and offline ones the offline buttons; when
        // showActions is false, no buttons are set.
        if (showActions) {
            if (isOnline) {
                setBtnDirectGiftType()
            } else {
                setBtnOfflineType()
            }
        }
        showView(contentView)
    }

}
