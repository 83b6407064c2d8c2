/*
 * Lays out a banner's materials across the image children of a columns view. It works like
 * CenterColumnsAltViewHolder except for the listener type. bind sets the background and padding
 * from space info. Then child i gets material i, its size, a CenterColumnsClickListener and an
 * image loaded with FIT_CENTER, which keeps the aspect ratio. When the title is hidden, the
 * columns are gone and the item has no padding.
 */
package app.cms.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import data.CenterColumnsData;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

import ui.pages.CmsImageUtils;
import pages.CmsPage;

public final class CenterColumnsViewHolder extends CmsViewHolder<CenterColumnsData> {

    public CmsColumnsView columns;

    public CmsPage.BannerClickHandler clickHandler;

    public CenterColumnsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CenterColumnsData data) {
        CmsBanner banner = data.banner;
        CmsSpaceInfo spaceInfo = banner.getCmsSpaceInfo();
        int phoneHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        itemView.setBackgroundColor(Color.parseColor(spaceInfo.getBackgroundColor()));

        // Side padding stays at m_2.a(itemView, 10.0F) in every mode. Top and bottom start at
        // m_2.a(itemView, 5.0F) and are the only sides custom spacing can change.
        int paddingLeft = androidx.fragment.app.m_2.a(itemView, 10.0F);
        int paddingRight = androidx.fragment.app.m_2.a(itemView, 10.0F);
        int paddingTop = androidx.fragment.app.m_2.a(itemView, 5.0F);
        int paddingBottom = androidx.fragment.app.m_2.a(itemView, 5.0F);

        if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (spaceInfo.getPaddingBottom() != null) {
                // Percent of screen height in integer maths, e.g. 4 * 1800 / 100 = 72 px. The top
                // follows the same rule only when the title is not turned on.
                paddingBottom = spaceInfo.getPaddingBottom() * phoneHeight / 100;
            }
            if (spaceInfo.getPaddingTop() != null && !banner.getCmsTitle().isTurnOn()) {
                paddingTop = spaceInfo.getPaddingTop() * phoneHeight / 100;
            }
        }

        if (data.banner.getCmsTitle().isHide()) {
            columns.setVisibility(View.GONE);
            itemView.setPadding(0, 0, 0, 0);
        } else {
            columns.setVisibility(View.VISIBLE);
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Child position and material index move together, so any non-image child skips the
            // material at its index. Children past the end of the material list are left unbound.
            for (int i = 0, count = columns.getChildCount(); i < count; i++) {
                View columnItem = columns.getChildAt(i);
                if (!(columnItem instanceof CmsImageView)) {
                    continue;
                }
                if (!CmsImageUtils.isIndexInRange(i, banner.getCmsBannerMaterial())) {
                    continue;
                }
                CmsBannerMaterial material = banner.getCmsBannerMaterial().get(i);

                // Stored width and height go to the view when the height is known. When the height
                // is 0, only a percentage of 1.0 is set.
                if (material.getImgHeight() != 0) {
                    ((CmsImageView) columnItem).setPicHeight(material.getImgHeight());
                    ((CmsImageView) columnItem).setPicWidth(material.getImgWidth());
                    ((CmsImageView) columnItem).setPercentage(null);
                } else {
                    ((CmsImageView) columnItem).setPercentage(1.0);
                }
                columnItem.setOnClickListener(new CenterColumnsClickListener(this, material));
                CmsImageUtils.loadImage(itemView.getContext(), (ImageView) columnItem, material.getImgUrl(),
                        ImageView.ScaleType.FIT_CENTER, material.isPresetImage());
            }

        }
    }
}
