/*
 * Binds a CMS banner row: the banner's space info sets the background color and padding, then each
 * CmsImageView child of columnsView receives the banner material at its index. Default paddings
 * are replaced by screen-percentage values when the spacing setting is custom, and a hidden title
 * collapses the columns and drops all padding. Each bound image gets a BannerClickListener of kind
 * 0 carrying this holder and its material, which routes clicks to listener.
 */
package app.cms.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.cms.model.CmsBannerItem
import app.util.ProportionUtils
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import ui.pages.BannerClickHandler
import ui.pages.CmsImageUtils

class CmsBannerViewHolder(view: View) : CmsViewHolder<Any?>(view) {
    /**
     * Must be assigned before bind, which reads its children; reading it unassigned throws.
     */
    lateinit var columnsView: CmsColumnsView

    /**
     * BannerClickListener casts this to BannerClickCallback on each click.
     */
    var listener: BannerClickHandler? = null

    override fun bind(data: Any?) {
        val bannerItem = data as CmsBannerItem?
        val cmsBanner = bannerItem?.banner
        val columnCounts = columnsView.childCount
        cmsBanner?.getCmsSpaceInfo()?.let { spaceInfo ->
            itemView.setBackgroundColor(Color.parseColor(spaceInfo.getBackgroundColor()))

            var topPadding = androidx.fragment.app.m_2.a(itemView, 5.0f)
            var bottomPadding = androidx.fragment.app.m_2.a(itemView, 5.0f)
            var leftPadding = androidx.fragment.app.m_2.a(itemView, 10.0f)
            var rightPadding = androidx.fragment.app.m_2.a(itemView, 10.0f)

            val metrics = itemView.resources.displayMetrics
            val screenHeight = metrics.heightPixels
            val screenWidth = metrics.widthPixels

            // Percent paddings apply only when the spacing setting equals "custom", ignoring case;
            // a null value keeps its default.
            if (spaceInfo.getSpacingSetting().equals("custom", true)) {
                spaceInfo.getPaddingBottom()?.let {
                    bottomPadding = ProportionUtils.scale(it, screenHeight, 100)
                }
                spaceInfo.getPaddingTop()?.let {
                    if (cmsBanner?.cmsTitle?.isTurnOn != true) {
                        // Top padding is a percent of screen height and is skipped when the title
                        // is turned on, e.g. 2 on a 2000 px screen gives 2 * 2000 / 100 = 40 px.
                        topPadding = it * screenHeight / 100
                    }
                }
                spaceInfo.getPaddingLeft()?.let {
                    leftPadding = ProportionUtils.scale(it, screenWidth, 100)
                }
                spaceInfo.getPaddingRight()?.let {
                    rightPadding = ProportionUtils.scale(it, screenWidth, 100)
                }
            }

            // cmsBanner is non-null here because the space info came from it.
            if (cmsBanner!!.cmsTitle.isHide) {
                columnsView.visibility = View.GONE
                itemView.setPadding(0, 0, 0, 0)
            } else {
                columnsView.visibility = View.VISIBLE
                itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            }
        }

        for (i in 0..columnCounts) {
            val imageView = columnsView.getChildAt(i)
            cmsBanner?.getCmsBannerMaterial()?.let { material ->
                if (imageView is CmsImageView && CmsImageUtils.isIndexInRange(i, material)) {
                    val cmsItem = material[i]
                    // A null item or an image height of 0 falls back to a percentage of 1.0
                    // instead of fixed picture dimensions.
                    if (cmsItem != null && cmsItem.getImgHeight() != 0) {
                        imageView.picHeight = cmsItem.getImgHeight()
                        imageView.picWidth = cmsItem.getImgWidth()
                        imageView.setPercentage(null)
                    } else {
                        imageView.setPercentage(1.0)
                    }
                    imageView.setOnClickListener(BannerClickListener(this, cmsItem, 0))
                    CmsImageUtils.loadImage(itemView.context, imageView, cmsItem?.imgUrl, ImageView.ScaleType.FIT_CENTER, cmsItem?.isPresetImage ?: true)
                }
            }
        }
    }
}
