/*
 * Binds one member card item to a card row. The child views are looked up once, when the holder is
 * built, and bindData then fills in the texts, loads the small card image, and sets visibility and
 * click handlers for each item. Flags on the item switch the barcode, delete, points and
 * stored-value sections on or off. Click handlers close over the item from the bind that set them.
 * The two layout handlers in this code read onItemClick only when a tap happens, so it can be
 * assigned before or after binding.
 */
package app.brivanor.cardmanager

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import cms.ColorRes
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import databinding.ItemMemberCardBinding
import price.PriceFormat
import price.PriceFormatter
import app.handlers.DrawableRes
import resources.IdResources
import app.handlers.StringResources
import app.ui.AnalyticsManager
import util.ImageLoader
import util.PointFormatter
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class MemberCardViewHolder(itemView: View) : CardViewHolder(itemView) {

    /**
     * Built during construction, before the init block sets context. It is the only place the
     * looked-up views are kept.
     */
    val binding: ItemMemberCardBinding = bindViews(itemView)
    val context: Context

    /**
     * Called with the bound item from the point-transfer and stored-value sections. If it is left
     * null, taps there do nothing.
     */
    var onItemClick: ((MemberCardItem) -> Unit)? = null
    var onActionClick: ((MemberCardItem) -> Unit)? = null
    var onLongClick: ((MemberCardItem) -> Unit)? = null
    var onCodeClick: ((String) -> Unit)? = null

    /**
     * Stops construction with a NullPointerException that names the missing resource whenever an
     * id has no matching descendant view.
     */
    private fun findRequired(itemView: View, id: Int): View {
        return ViewBindings.findChildViewById(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))
    }

    /**
     * Each lookup also acts as a check. Ids whose views are not passed to the binding must still
     * exist, and every cast must match the layout's view type, or a ClassCastException is thrown.
     * The root view must be a ConstraintLayout.
     */
    private fun bindViews(itemView: View): ItemMemberCardBinding {
        findRequired(itemView, IdResources.barcode_bg)
        val groupBarcode = findRequired(itemView, IdResources.barcode_group) as Group
        val textViewCardCode = findRequired(itemView, IdResources.card_code) as TextView
        findRequired(itemView, IdResources.card_container) as ConstraintLayout
        val constraintLayoutCardInfoArea = findRequired(itemView, IdResources.card_info_area) as ConstraintLayout
        val textViewCardTitle = findRequired(itemView, IdResources.card_title) as TextView
        val iconTextViewDefaultCardIcon = findRequired(itemView, IdResources.default_card_icon) as IconTextView
        val textViewDefaultCardText = findRequired(itemView, IdResources.default_card_text) as TextView
        val imageViewDelete = findRequired(itemView, IdResources.delete) as ImageView
        findRequired(itemView, IdResources.icon_barcode) as IconTextView
        val cardViewMemberCardLayout = findRequired(itemView, IdResources.member_card_layout) as CardView
        val imageViewMemberSmallCard = findRequired(itemView, IdResources.member_small_card) as ImageView
        val textViewPoint = findRequired(itemView, IdResources.point) as TextView
        findRequired(itemView, IdResources.point_title) as TextView
        val iconTextViewPointTransferArrow = findRequired(itemView, IdResources.point_transfer_arrow) as IconTextView
        val textViewPointTransferBtn = findRequired(itemView, IdResources.point_transfer_btn) as TextView
        val constraintLayoutPointTransferLayout = findRequired(itemView, IdResources.point_transfer_layout) as ConstraintLayout
        val textViewPointTransformValue = findRequired(itemView, IdResources.point_transform_value) as TextView
        val textViewStoredValue = findRequired(itemView, IdResources.stored_value) as TextView
        findRequired(itemView, IdResources.stored_value_arrow) as IconTextView
        findRequired(itemView, IdResources.stored_value_btn) as TextView
        val constraintLayoutStoredValueLayout = findRequired(itemView, IdResources.stored_value_layout) as ConstraintLayout
        findRequired(itemView, IdResources.stored_value_title) as TextView

        // The views are passed by position in the binding constructor's parameter order.
        // Reordering them would hand views to the wrong fields.
        return ItemMemberCardBinding(
            itemView as ConstraintLayout,
            groupBarcode,
            textViewCardCode,
            constraintLayoutCardInfoArea,
            textViewCardTitle,
            iconTextViewDefaultCardIcon,
            textViewDefaultCardText,
            imageViewDelete,
            cardViewMemberCardLayout,
            imageViewMemberSmallCard,
            textViewPoint,
            iconTextViewPointTransferArrow,
            textViewPointTransferBtn,
            constraintLayoutPointTransferLayout,
            textViewPointTransformValue,
            textViewStoredValue,
            constraintLayoutStoredValueLayout,
        )
    }

    init {
        context = itemView.context
    }

    override fun bindData(data: MemberCardItem) {
        // data binding
        binding.cardTitle.text = data.name
        binding.cardCode.text = data.code

        // Both default-card views are hidden on every bind, whatever the item holds.
        binding.defaultCardIcon.visibility = View.GONE
        binding.defaultCardText.visibility = View.GONE

        // card small image
        val smallCardUrl = data.imageUrl
        val drawableResId: Int = DrawableRes.default_member_card
        val imageLoader: ImageLoader = ImageLoader.getInstance(context)
        val callback = PicassoDefaultImageCallback(this)
        imageLoader.load(smallCardUrl, binding.memberSmallCard, drawableResId, callback)

        val showBarcode = data.showBarcode
        val codeGroup: Group = binding.barcodeGroup
        // Looked up by id on each bind, because the binding built above is not given the barcode
        // icon.
        val barcodeIcon: View = itemView.findViewById(IdResources.icon_barcode)

        if (showBarcode) {
            codeGroup.visibility = View.VISIBLE
            val memberCardLayout: CardView = binding.memberCardLayout
            // Hands the item captured by this bind on: its code at click time.
            memberCardLayout.setOnClickListener(CardItemClickListener(this, data))
            // The barcode icon on the card shows the card's code as a barcode.
            barcodeIcon.visibility = View.VISIBLE
            barcodeIcon.setOnClickListener(CardManagerOpenAction(this, data, 0))
        } else {
            // Both listeners are reset here because a view bound again keeps its earlier
            // listeners. Without the reset, a card with no barcode would keep the handlers of a
            // previous item.
            codeGroup.visibility = View.GONE
            val memberCardLayout: CardView = binding.memberCardLayout
            memberCardLayout.setOnClickListener(null)
            barcodeIcon.visibility = View.GONE
            barcodeIcon.setOnClickListener(null)
        }

        val hideDeleteBtn = data.isDeleteHidden

        val deleteBtn: ImageView = binding.deleteButton
        if (hideDeleteBtn) {
            deleteBtn.visibility = View.GONE
            deleteBtn.setOnClickListener(null)
        } else {
            deleteBtn.visibility = View.VISIBLE
            deleteBtn.setOnClickListener(CardManagerTapAction(0, this, data))
        }

        val cardInfoArea = binding.cardInfoArea
        // Cleared on every bind and given no new handler here.
        cardInfoArea.setOnClickListener(null)

        val showPointLayout = data.showPoint
        val pointTransferLayout: ConstraintLayout = binding.pointTransferLayout
        if (showPointLayout) {
            pointTransferLayout.visibility = View.VISIBLE

            val showTransferButton = data.pointTransferEnabled
            val transferBtn: TextView = binding.pointTransferBtn

            val transferArrow: TextView = binding.pointTransferArrow

            // When transfer is enabled, the button and arrow use the theme color and the layout
            // forwards taps to onItemClick. Otherwise both take a fixed parsed color and the tap
            // handler is removed.
            if (showTransferButton) {
                transferBtn.setTextColor(context.getColor(ColorRes.cms_color_black_20))
                transferArrow.setTextColor(context.getColor(ColorRes.cms_color_black_20))
                pointTransferLayout.setOnClickListener(View.OnClickListener {
                    onItemClick?.invoke(data)
                })
            } else {
                transferBtn.setTextColor(Color.parseColor("#D8D8D8"))
                transferArrow.setTextColor(Color.parseColor("#D8D8D8"))
                pointTransferLayout.setOnClickListener(null)
            }

            val pointValue: TextView = binding.point
            val point = data.pointValue
            // A null point value puts a dash into the same format string instead of a formatted
            // number.
            if (point != null) {
                pointValue.text = context.getString(StringResources.member_card_point_value, PointFormatter.format(point))
            } else {
                pointValue.text = context.getString(StringResources.member_card_point_value, "-")
            }
            pointValue.setTextColor(AnalyticsManager.getInstance().resolveColor(pointValue.context?.getColor(ColorRes.cms_color_regularRed)!!))

            // Builds a suffix for the point text. With showTransformValue set, a transferPoint of
            // zero or more is formatted with its currency symbol after a slash, and null or
            // negative gives a slash, the symbol and a dash. With the flag off, the suffix is
            // empty. For example, a transferPoint of 0 takes the first branch, because compareTo
            // returns 0 and 0 >= 0.
            val pointTransformValue = if (data.showTransformValue) {
                val transferPoint = data.transferPoint
                if (transferPoint != null && transferPoint.compareTo(BigDecimal.ZERO) >= 0) {
                    val format: PriceFormat = PriceFormatter.create(transferPoint)
                    format.withSymbol = true

                    "/".plus(format.toString())
                } else {
                    val priceFormat = PriceFormatter.currencySymbol()
                    "/".plus(priceFormat).plus("-")
                }
            } else {
                ""
            }
            binding.pointTransformValue.text = pointTransformValue

        } else {
            // Only the visibility changes here. Texts and any click handler from an earlier bind
            // stay on the hidden layout.
            binding.pointTransferLayout.visibility = View.GONE
        }

        val showStoreValueLayout = data.showStoredValue
        val storeValueLayout: ConstraintLayout = binding.storedValueLayout
        if (showStoreValueLayout) {
            storeValueLayout.visibility = View.VISIBLE
            val balanceValue: TextView = binding.storedValue
            val storedValue = data.storedValue
            // A null balance shows the currency symbol followed by a dash, like the point
            // placeholder.
            if (storedValue != null) {
                val priceFormat = PriceFormatter.create(storedValue).apply {
                    this.withSymbol = true
                }

                balanceValue.text = priceFormat.toString()
            } else {
                val priceFormat: String = PriceFormatter.currencySymbol()
                val text: String = priceFormat + "-"
                balanceValue.text = text
            }
            balanceValue.setTextColor(AnalyticsManager.getInstance().resolveColor(balanceValue.context?.getColor(ColorRes.cms_color_regularRed)!!))
            // Unlike the point layout, this handler is set whenever the section is shown, with no
            // enable flag to check.
            storeValueLayout.setOnClickListener(View.OnClickListener {
                onItemClick?.invoke(data)
            })

        } else {
            // Only the visibility changes, so a handler set by an earlier bind stays on the hidden
            // layout.
            storeValueLayout.visibility = View.GONE
        }
    }
}
