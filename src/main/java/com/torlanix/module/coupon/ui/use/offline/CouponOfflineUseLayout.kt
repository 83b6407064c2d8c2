/*
 * Lays out the store-use page in code as one vertical column, filled by what the activity's
 * observers pass in. Display data sets the title, the discount and the last day of use. Barcode
 * info sets the image and the code. Verified info changes the note under the code and dims the
 * barcode. A partner's url, if any, reveals a line that can be tapped. The close button is exposed
 * for the activity to wire.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.utils.AppUtils
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import couponinfo.CouponBarcodeInfo
import couponinfo.CouponVerifiedInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The store-use page: the coupon, its barcode and code for the cashier, and whether the store has taken it. */
class CouponOfflineUseLayout(context: Context) : LinearLayout(context) {
    val titleText = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f) }
    val discountText = TextView(context)
    val periodText = TextView(context)
    val barcodeImage = ImageView(context)
    val codeText = TextView(context).apply { gravity = Gravity.CENTER }
    val verifiedText = TextView(context).apply { gravity = Gravity.CENTER }

    /** A coupon used at a partner's system: its code there, and a tap opens the partner's page. */
    val outerUseText = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = GONE
    }

    /** Closes the page (norvabex.ActionClickListener case 1), saying so once the store has taken the coupon. */
    val closeButton = Button(context).apply { setText(R.string.coupon_offline_use_close) }

    init {
        orientation = VERTICAL
        // Sixteen density-independent pixels in whole pixels: at density 3 this is 48 on every
        // side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        // Adding order is display order, top to bottom.
        listOf(titleText, discountText, periodText, barcodeImage, codeText, verifiedText, outerUseText, closeButton).forEach { addView(it) }
    }

    fun setupDisplayData(data: CouponOfflineUseDisplayData, logoUrl: String?) {
        titleText.text = data.title
        discountText.text = data.discountText
        // useEndTime is taken as milliseconds since the epoch and shown as year/month/day, in the
        // device's default locale and time zone.
        periodText.text = context.getString(R.string.coupon_offline_use_until, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(data.useEndTime)))
    }

    fun setupBarcode(info: CouponBarcodeInfo) {
        barcodeImage.setImageBitmap(info.barcode)
        codeText.text = info.code
    }

    /** The partner's page url and the coupon's code there (CouponOuterUrlSubscriber); none hides them. */
    fun setOuterUse(url: String?, code: String?) {
        // A null or empty url returns early and leaves the line hidden, so a partner's code never
        // shows without its page.
        if (url.isNullOrEmpty()) return
        outerUseText.text = context.getString(R.string.coupon_offline_use_outer, code.orEmpty())
        // A tap opens the partner's url through AppUtils.openWebPage, with false as its last
        // argument.
        outerUseText.setOnClickListener { AppUtils.openWebPage(context, url, false) }
        outerUseText.visibility = VISIBLE
    }

    fun setCouponVerifiedInfo(info: CouponVerifiedInfo) {
        verifiedText.text = context.getString(if (info.isVerified) R.string.coupon_offline_use_verified else R.string.coupon_offline_use_show_cashier)
        // A verified coupon shows the taken note and dims its barcode to 30 % opacity; otherwise
        // the barcode is fully opaque with the show-the-cashier note.
        barcodeImage.alpha = if (info.isVerified) 0.3f else 1f
    }
}
