/*
 * Fills a recycled promotion row from one wrapper. It shows an optional header, up to three
 * scheme-less image URLs, a title, optional tags and a time range, and routes clicks to a nullable
 * adapter listener. Because holders are reused, bind sets every view's visibility and content on
 * both branches and clears old images, so nothing leaks from the previous item.
 */
package promotiondiscount

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.module.promotion.ui.list.PromotionListAdapter
import com.torlanix.product.firstscreen.ui.ProductTagView
import promotion.PromoteIds
import promotionmodel.PromotionDiscountWrapper
import app.ui.DensityUtils
import util.ImageLoader

/**
 * The listener may be null; every click path then does nothing.
 */
class DiscountViewHolder(itemView: View, val listener: PromotionListAdapter.OnItemClickListener? ) : PromotionViewHolder(itemView) {


    private val titleView: TextView = itemView.findViewById<TextView>(PromoteIds.promotion_discount_item_title)
    private val timeView: TextView = itemView.findViewById<TextView>(PromoteIds.promotion_discount_item_start_end_time)
    private val imageLayout: LinearLayout = itemView.findViewById<LinearLayout>(PromoteIds.promotion_discount_img_layout)
    private val navigateLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(PromoteIds.promotion_discount_navigate_layout)
    private val displayMetrics = itemView.context.resources.displayMetrics

    private val tagView: ProductTagView = itemView.findViewById<ProductTagView>(PromoteIds.promotion_discount_tag_view)

    private val headerIcon: View = itemView.findViewById<View>(PromoteIds.promotion_discount_header_icon)
    private val headerTitle: TextView = itemView.findViewById<TextView>(PromoteIds.promotion_discount_header_title)
    private val headerButton: TextView = itemView.findViewById<TextView>(PromoteIds.promotion_discount_header_button)
    private val headerDivider: View = itemView.findViewById<View>(PromoteIds.promotion_discount_header_divider)

    override fun bind(wrapper: PromotionDiscountWrapper) {

        // The promotion id, as text, becomes the row's content description.
        itemView.setContentDescription(wrapper.promotionId.toString())
        val header: String = wrapper.headerTitle
        // The header shows only for a non-empty title, and its four views are toggled together.
        if (header.length > 0) {
            headerDivider.visibility = View.VISIBLE
            headerButton.visibility = View.VISIBLE
            headerTitle.visibility = View.VISIBLE
            headerIcon.visibility = View.VISIBLE
            headerTitle.text = header
            headerButton.text = wrapper.headerButtonText
            // A new listener is set on each bind so that it carries the current promotion id.
            headerButton.setOnClickListener(HeaderButtonClickListener(this, wrapper.promotionId))
        } else {
            headerDivider.visibility = View.GONE
            headerButton.visibility = View.GONE
            headerTitle.visibility = View.GONE
            headerIcon.visibility = View.GONE
        }

        // Without this, images from earlier binds of the reused holder would pile up.
        imageLayout.removeAllViews()
        val images: List<String> = wrapper.imageUrls

        if (images.isEmpty()) {
            imageLayout.visibility = View.GONE
        } else {
            imageLayout.visibility = View.VISIBLE

            // at most three images are shown
            val count = if (images.size >= 4) 3 else images.size

            // For example, five URLs give count 3, three give 3, and two give 2.
            for (i in 0 until count) {
                val imageView = ImageView(itemView.context)
                // The sizes are recomputed on each pass but are always 92dp square with a 10dp
                // right margin.
                val imageWidth: Int = DensityUtils.dpToPx(92f, displayMetrics)
                val imageHeight: Int = DensityUtils.dpToPx(92f, displayMetrics)
                val rightMargin: Int = DensityUtils.dpToPx(10f, displayMetrics)
                val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(imageWidth, imageHeight)
                layoutParams.rightMargin = rightMargin
                ImageLoader.getInstance(itemView.context)
                        .load(imageView, "https:" + images[i])
                imageLayout.addView(imageView, layoutParams)
            }
        }

        titleView.text = wrapper.title

        val tags = wrapper.tags
        if (tags.isEmpty()) {
            tagView.visibility = View.GONE
        } else {
            tagView.visibility = View.VISIBLE
            ProductTagView.setTags(tagView, tags)
        }
        timeView.text = wrapper.startEndTime

        // The navigate area and the image row both report the same id and target to onItemClick.
        navigateLayout.setOnClickListener { listener?.onItemClick(wrapper.promotionId, wrapper.clickTarget) }
        imageLayout.setOnClickListener(DiscountItemClickListener(this, wrapper))
    }
}
