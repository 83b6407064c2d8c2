/*
 * Builds a vertical list of payment and shipping choices inside a supplied LinearLayout, one row
 * per add call, in the order the caller adds them. Each add method inflates or constructs a row,
 * fills its title and icon, shows a promotion when a matching display setting has not reached its
 * end time, and appends the row. Pay profile rows are expandable and share a listener that
 * collapses every other expandable child, giving accordion behaviour. Companion lookups find
 * settings and profiles by case-insensitive type code, and IconSpanBuilder supplies the chevron
 * for linked promotions.
 */
package app.payment.views

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import c6.PriceFormat
import com.google.crypto.tink.streamingaead.b_2
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import com.squareup.picasso.Callback
import e9.PaymentType
import app.handlers.AppState
import app.handlers.CmsResourceIds
import app.handlers.ColorRes
import app.handlers.LayoutIds
import app.ui.AnalyticsManager
import app.ui.ColorCodeUtils
import i9.ProductDeliverypaymentShippingBinding
import ib.ContentDescriptionStrings
import app.shop.ImageLoader
import com.torlanix.utils.AppUtils
import qk.ExpandableItemView
import qk.PayProfileItemView

class PaymentOptionsView(
    val container: LinearLayout,
    val context: Context,
    val strategy: PaymentStrategy,
) {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Requires the container to already carry a LayoutTransition; enabling CHANGING animates size
     * changes of existing rows, such as an expandable row opening, not only rows being added or
     * removed.
     */
    init {
        container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    //region Normal Payment
    /**
     * 新增一筆付款方式
     *
     * @param imgId              圖片的 resource ID
     * @param title              付款方式文字敘述
     * @param payType            付款方式 Type
     * @param shopPayTypeDisplay 金流提示相關資訊
     */
    fun addPaymentItem(imgId: Int? = null, title: String, payType: PaymentType, shopPayTypeDisplay: List<ShopPayTypeDisplaySettingDetail>, imageUrl: String? = null,) {
        // Inflated without a parent, so the layout root's layout_ attributes are not turned into
        // LayoutParams and addView below gives the row the container's default parameters.
        inflater?.let { inflater ->
            val view = inflater.inflate(
                LayoutIds.product_deliverypayment_payment,
                null,
            )
            val payImgView = view.findViewById<ImageView>(CmsResourceIds.paymentImage)
            // Without imgId the icon is hidden and imageUrl is ignored even when given.
            if (imgId == null) {
                // 沒有圖示
                payImgView.visibility = View.GONE
            } else {
                payImgView.visibility = View.VISIBLE
                // With a URL the remote image is loaded through ImageLoader, which is also handed
                // imgId; otherwise the bundled resource is shown directly.
                if (imageUrl == null) {
                    payImgView.setImageResource(imgId)
                } else {
                    ImageLoader.getInstance(context).load(imageUrl, payImgView, imgId, Callback.EmptyCallback())
                }
            }
            val paymentTypeView = view.findViewById<TextView>(CmsResourceIds.paymentTitle)
            val paymentPromotionTag = view.findViewById<TextView>(CmsResourceIds.paymentPromotionTag)
            val paymentPromotionMessage = view.findViewById<TextView>(CmsResourceIds.paymentPromotionMessage)
            paymentTypeView.text = PriceFormat.format(title)
            // Each setting's payTypeDef is converted to a PaymentType and compared, and the first
            // match wins, so later settings for the same type are never used.
            val detail = shopPayTypeDisplay.firstOrNull { PaymentType.from(it.payTypeDef) == payType }
            // The promotion shows only while the end time is later than
            // System.currentTimeMillis(); with an end of 1000 it shows at 999 and is hidden at
            // 1000 or after.
            if (detail != null && detail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                paymentPromotionTag.visibility = View.VISIBLE
                paymentPromotionMessage.visibility = View.VISIBLE
                bindPromotion(paymentPromotionTag, paymentPromotionMessage, detail.displayText, detail.colorCode, detail.linkUrl)
            } else {
                paymentPromotionTag.visibility = View.GONE
                paymentPromotionMessage.visibility = View.GONE
            }
            container.addView(view)
        }
    }

    /**
     * Builds a PayProfileItemView in code instead of inflating; a null item leaves the description
     * untouched and gives an empty declaration.
     */
    fun addPayProfileRow(@DrawableRes iconResId: Int, title: String, item: PayProfileType?, shopPayTypeDisplay: ShopPayTypeDisplaySettingDetail?) {
        val row: ExpandableItemView = PayProfileItemView(context, null, 0)
        row.icon.setImageResource(iconResId)
        row.title.text = title
        val description = item?.description
        if (description != null) {
            row.descriptionText.visibility = View.VISIBLE
            row.descriptionText.text = PriceFormat.format(description)
        }
        val expandableContent = row.expandableContent
        val declaration = item?.declaration ?: ""
        expandableContent.text = PayProfileItemView.formatDeclaration(expandableContent.context, declaration)
        expandableContent.movementMethod = LinkMovementMethod.getInstance()
        if (shopPayTypeDisplay != null && shopPayTypeDisplay.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            row.showPromotion(shopPayTypeDisplay.colorCode, shopPayTypeDisplay.linkUrl, shopPayTypeDisplay.displayText)
        } else {
            row.hidePromotion()
        }
        // Every pay profile row is expandable, and a tap on it collapses each other expandable row
        // in the container.
        row.setIsExpandable(true)
        row.setOnClickListener(PayOptionClickListener(this))
        container.addView(row)
    }

    /**
     * 新增一筆物流方式
     *
     * @param title 文字敘述
     * @param imgId 圖片的 resource ID
     */
    fun addShippingItem(title: String, @DrawableRes imgId: Int, shopPayTypeDisplay: ShopShippingTypeDisplaySettingDetail?) {
        // Inflated against the container with attachToRoot false, so the row gets LinearLayout
        // parameters from its layout but is attached only by the addView at the end.
        inflater?.let {
            val view = it.inflate(
                LayoutIds.product_deliverypayment_shipping,
                container,
                false,
            )
            val binding = ProductDeliverypaymentShippingBinding.bind(view)
            binding.paymentTitle.text = PriceFormat.format(title)
            binding.paymentImage.setImageResource(imgId)
            if (shopPayTypeDisplay != null && shopPayTypeDisplay.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                binding.paymentPromotionTag.visibility = View.VISIBLE
                binding.paymentPromotionMessage.visibility = View.VISIBLE
                // No link URL is passed, so shipping promotions never get the chevron or a click
                // action.
                bindPromotion(binding.paymentPromotionTag, binding.paymentPromotionMessage, shopPayTypeDisplay.displayText, shopPayTypeDisplay.colorCode, null)
            } else {
                binding.paymentPromotionTag.visibility = View.GONE
                binding.paymentPromotionMessage.visibility = View.GONE
            }
            container.addView(binding.root)
        }
    }

    fun addOverseaShippingItem(title: String, @DrawableRes icon: Int, shopId: Int, isEC01Shipping: Boolean) {
        inflater?.let {
            val view = it.inflate(
                LayoutIds.product_deliverypayment_shipping_oversea,
                container,
                false,
            )
            // The whole row is the tap target; it opens the overseas shipping page for this shop
            // and carries no promotion.
            view.setOnClickListener(OverseaShippingClickListener(shopId, isEC01Shipping, this))
            view.findViewById<TextView>(CmsResourceIds.paymentTitle).text = PriceFormat.format(title)
            view.findViewById<ImageView>(CmsResourceIds.paymentImage).setImageResource(icon)
            container.addView(view)
        }
    }

    /**
     * 新增區塊標題
     *
     * @param stringId 區塊標題文字 resource ID
     */
    @VisibleForTesting
    fun addSectionTitle(stringId: Int) {
        // Builds the section header in code: a full-width RelativeLayout holding a bold,
        // vertically centred 14sp black label.
        val layout = RelativeLayout(context)
        layout.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val sectionTitleView = TextView(context)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        sectionTitleView.layoutParams = layoutParams
        sectionTitleView.text = context.getString(stringId)
        sectionTitleView.typeface = Typeface.DEFAULT_BOLD
        sectionTitleView.textSize = 14f
        sectionTitleView.setTextColor(context.getColor(ColorRes.black))
        sectionTitleView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        layout.addView(sectionTitleView)
        layout.setPadding(b_2.a(AppState.context, 16f), b_2.a(AppState.context, 8f), 0, b_2.a(AppState.context, 8f))
        container.addView(layout)
    }

    //endregion
    fun collapseOtherRows(selected: View) {
        // Walks only direct children and compares by identity, so the tapped row itself and
        // non-expandable rows such as section titles or inflated items are left as they are.
        val childCnt = container.childCount
        for (i in 0 until childCnt) {
            val child = container.getChildAt(i)
            if (child is ExpandableItemView && child !== selected) {
                child.collapse()
            }
        }
    }

    /**
     * 顯示兩行優惠提示
     * [displayText] 限制兩行，超過兩行後面的會被忽略
     */
    fun bindPromotion(promoTag: TextView, promoMsg: TextView, displayText: List<String>, colorCode: String?, linkUrl: String?) {
        // With texts A, B and C the tag shows A, the message B, and C is dropped; with one text
        // only the tag is set and the message keeps its current text; an empty list sets neither.
        if (displayText.size >= 2) {
            promoTag.text = displayText[0]
            promoMsg.text = displayText[1]
            // A non-empty link appends the chevron glyph to the message and makes the message open
            // the link on tap.
            if (linkUrl != null && linkUrl.isNotEmpty()) {
                promoMsg.append(IconSpanBuilder.buildIconSpan(context.getString(ContentDescriptionStrings.ico_chevron_right), promoMsg, context))
                promoMsg.setOnClickListener { AppUtils.openWebPage(context, linkUrl, false) }
            }
        } else if (displayText.size >= 1) {
            promoTag.text = displayText[0]
        }
        // Colours are applied only when colorCode passes isColorHex, so a null or malformed code
        // leaves both views with their layout colours.
        if (ColorCodeUtils.isColorHex(colorCode)) {
            AnalyticsManager.getInstance().setTagColor(promoTag, colorCode)
            promoMsg.setTextColor(Color.parseColor(colorCode))
        }
    }

    companion object {
        @JvmStatic
        fun findPayTypeDisplaySetting(payTypeDef: String?, list: List<ShopPayTypeDisplaySettingDetail>): ShopPayTypeDisplaySettingDetail? =
            list.firstOrNull { payTypeDef.equals(it.payTypeDef, ignoreCase = true) }

        @JvmStatic
        fun findPayProfileType(payProfileTypeDef: String?, list: List<PayProfileType>): PayProfileType? =
            list.firstOrNull { payProfileTypeDef.equals(it.payProfileTypeDef, ignoreCase = true) }
    }

    object IconSpanBuilder {
        /**
         * Wraps an icon-font glyph in a span aligned to the line height of [baselineText].
         */
        @JvmStatic
        fun buildIconSpan(iconString: String, baselineText: TextView, mContext: Context): SpannableStringBuilder {
            // The icon font is loaded from assets on every call rather than reused between calls.
            val typeface = Typeface.createFromAsset(mContext.assets, "fonts/icon_font.ttf")
            val builder = SpannableStringBuilder(iconString)
            // Line height is read at call time, so it reflects the text size the view has when the
            // span is built.
            val lineHeight = baselineText.lineHeight
            // The span covers exactly the icon string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // appended after it from taking the icon typeface.
            builder.setSpan(AlignedTypefaceSpan(iconString, typeface, lineHeight), 0, iconString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return builder
        }
    }
}
