/*
 * Shows a banner's first material as one image. bind colours the item and computes padding, then
 * sizes the image from the material's stored dimensions, attaches an ImageBannerClickListener and
 * loads the picture with FIT_XY, stretched to fill. Unlike the column holders, custom spacing can
 * change all four sides. A hidden title hides the columns view and clears all padding.
 */
package app.cms.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import data.ImageBannerData;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

import ui.pages.CmsImageUtils;
import pages.CmsPage;

public final class ImageBannerViewHolder extends CmsViewHolder<ImageBannerData> {

    public CmsColumnsView columns;

    public CmsImageView image;

    public CmsPage.BannerClickHandler clickHandler;

    public ImageBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ImageBannerData data) {
        CmsBanner banner = data.banner;
        CmsSpaceInfo spaceInfo = banner.getCmsSpaceInfo();
        int phoneWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int phoneHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        itemView.setBackgroundColor(Color.parseColor(spaceInfo.getBackgroundColor()));

        // Defaults are m_2.a(itemView, 10.0F) at the sides and m_2.a(itemView, 5.0F) at top and
        // bottom; "custom" spacing, in any case, replaces them.
        int paddingLeft = androidx.fragment.app.m_2.a(itemView, 10.0F);
        int paddingRight = androidx.fragment.app.m_2.a(itemView, 10.0F);
        int paddingTop = androidx.fragment.app.m_2.a(itemView, 5.0F);
        int paddingBottom = androidx.fragment.app.m_2.a(itemView, 5.0F);

        if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (spaceInfo.getPaddingLeft() != null) {
                // Custom sides are percentages of screen width and top and bottom of screen
                // height, e.g. 5 * 1080 / 100 = 54 px. The top keeps its default while the title
                // is turned on.
                paddingLeft = spaceInfo.getPaddingLeft() * phoneWidth / 100;
            }
            if (spaceInfo.getPaddingRight() != null) {
                paddingRight = spaceInfo.getPaddingRight() * phoneWidth / 100;
            }
            if (spaceInfo.getPaddingBottom() != null) {
                paddingBottom = spaceInfo.getPaddingBottom() * phoneHeight / 100;
            }
            if (spaceInfo.getPaddingTop() != null && !banner.getCmsTitle().isTurnOn()) {
                paddingTop = spaceInfo.getPaddingTop() * phoneHeight / 100;
            }
        }

        if (banner.getCmsTitle().isHide()) {
            columns.setVisibility(View.GONE);
            itemView.setPadding(0, 0, 0, 0);
        } else {
            columns.setVisibility(View.VISIBLE);
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Only material 0 is used; an empty list leaves the image without a new picture or
            // listener.
            if (CmsImageUtils.isIndexInRange(0, banner.getCmsBannerMaterial())) {
                CmsBannerMaterial material = banner.getCmsBannerMaterial().get(0);

                // A known height gives the view both stored dimensions and clears the percentage.
                // Height 0 sets 0.57, the same ratio the carousel holders use for slides without a
                // height.
                if (material.getImgHeight() != 0) {
                    image.setPicHeight(material.getImgHeight());
                    image.setPicWidth(material.getImgWidth());
                    image.setPercentage(null);
                } else {
                    image.setPercentage(0.57);
                }
                image.setOnClickListener(new ImageBannerClickListener(this, material));
                CmsImageUtils.loadImage(itemView.getContext(), image, material.getImgUrl(),
                        ImageView.ScaleType.FIT_XY, material.isPresetImage());
            }
        }
    }
}
