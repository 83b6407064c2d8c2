/*
 * Renders an ordinary coupon into the detail view: the ticket, border, optional code header, logo,
 * prices, point and postage info, then online or offline buttons chosen by isOnline, and finally
 * the content view.
 */
package app.coupon.detail

import android.view.View
import android.widget.LinearLayout
import widget.CouponCodeView

internal class StandardCouponBinder(
    val view: CouponDetailView2,
) : CouponDetailRenderer {

    override fun render(contentView: View) = with(view) {
        setCouponDetail(couponTicketView)
        setBor(isOnline)

        // Only online coupons that have a non-null code get a full-width CouponCodeView showing
        // that code in the header container; all other coupons get no code header.
        if (isOnline) {
            val headingText = coupon.couponCode
            if (coupon.hasCouponCode() && headingText != null) {
                val multiHeaderView = CouponCodeView(context)
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                multiHeaderView.setCode(headingText)
                headerContainer.addView(multiHeaderView, lp)
            }
        }

        ifHaveToolbar = false
        setLogo()
        setCouponBtn()
        setPrice()
        setOnlineEcoucherInfo(isOnline)
        setSelectCouponHeader()
        setCalBtnText()
        setExchangePoint()
        setPostage()

        if (isOnline) {
            setBtnOnlineType()
        } else {
            setBtnOfflineType()
        }

        showView(contentView)
    }

}
