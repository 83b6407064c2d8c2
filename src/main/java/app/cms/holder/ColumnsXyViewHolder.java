/*
 * Binds a banner's materials to the image children of a columns view. Space info sets the
 * background and the padding. Each image child is paired by index with a material, sized, and
 * given a CmsClickListener. Its image is loaded with FIT_XY, which stretches the picture to fill
 * the view without keeping its aspect ratio. A hidden title hides the columns and clears the
 * item's padding.
 */
package app.cms.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import data.ColumnsXyData;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

import ui.pages.CmsImageUtils;
import pages.CmsPage;

public final class ColumnsXyViewHolder extends CmsViewHolder<ColumnsXyData> {

    public CmsColumnsView columns;

    public CmsPage.BannerClickHandler clickHandler;

    public ColumnsXyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ColumnsXyData data) {
        CmsBanner banner = data.banner;
        CmsSpaceInfo spaceInfo = banner.getCmsSpaceInfo();
        int phoneHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        itemView.setBackgroundColor(Color.parseColor(spaceInfo.getBackgroundColor()));

        // Sides are fixed at m_2.a(itemView, 10.0F). Top and bottom start at m_2.a(itemView, 5.0F)
        // and change only under a "custom" spacing setting, matched in any case.
        int paddingLeft = androidx.fragment.app.m_2.a(itemView, 10.0F);
        int paddingRight = androidx.fragment.app.m_2.a(itemView, 10.0F);
        int paddingTop = androidx.fragment.app.m_2.a(itemView, 5.0F);
        int paddingBottom = androidx.fragment.app.m_2.a(itemView, 5.0F);

        if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (spaceInfo.getPaddingBottom() != null) {
                // The percentage applies to screen height and multiplies first: 5 * 1600 / 100 =
                // 80 px. The top is replaced only while the title is turned off.
                paddingBottom = (spaceInfo.getPaddingBottom() * phoneHeight) / 100;
            }
            if (spaceInfo.getPaddingTop() != null && !banner.getCmsTitle().isTurnOn()) {
                paddingTop = (spaceInfo.getPaddingTop() * phoneHeight) / 100;
            }
        }
        if (banner.getCmsTitle().isHide()) {
            columns.setVisibility(View.GONE);
            itemView.setPadding(0, 0, 0, 0);
        } else {
            columns.setVisibility(View.VISIBLE);
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Index i counts all children, so a non-image child at position 0 means material 0 is
            // never shown. Indexes that isIndexInRange rejects for the material list are skipped.
            for (int i = 0, count = columns.getChildCount(); i < count; i++) {
                View columnItem = columns.getChildAt(i);
                if (!(columnItem instanceof CmsImageView)) {
                    continue;
                }
                if (!CmsImageUtils.isIndexInRange(i, banner.getCmsBannerMaterial())) {
                    continue;
                }
                CmsBannerMaterial material = banner.getCmsBannerMaterial().get(i);
                // With a stored height, both dimensions go to the view and the percentage is
                // cleared. With height 0, the percentage is set to 1.0 instead.
                if (material.getImgHeight() != 0) {
                    ((CmsImageView) columnItem).setPicHeight(material.getImgHeight());
                    ((CmsImageView) columnItem).setPicWidth(material.getImgWidth());
                    ((CmsImageView) columnItem).setPercentage(null);
                } else {
                    ((CmsImageView) columnItem).setPercentage(1.0);
                }
                // Clicks go to a CmsClickListener built from this holder, the material and 0.
                columnItem.setOnClickListener(new CmsClickListener(this, material, 0));
                CmsImageUtils.loadImage(itemView.getContext(), (ImageView) columnItem, material.getImgUrl(),
                        ImageView.ScaleType.FIT_XY, material.isPresetImage());
            }
        }
    }
}
