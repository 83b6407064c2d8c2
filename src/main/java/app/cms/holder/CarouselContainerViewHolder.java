/*
 * Binds a banner as an auto-scrolling carousel inside a padded container. bind colours the
 * container and works out its padding from the banner's space info. It then sizes every slide from
 * the width left after side padding. The materials and the tallest slide height go to a new
 * BannerPagerAdapter, the pager is set to that height, and the indicator is attached. clickHandler
 * must be assigned before bind, because bind passes it to the adapter.
 */
package app.cms.holder;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.BannerPagerAdapter;
import data.BannerPagerData;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

import pages.CmsPage;

public final class CarouselContainerViewHolder extends CmsViewHolder<BannerPagerData> {

    public InfiniteAutoScrollViewPager carouselPager;

    public OverflowIndicator indicator;

    public ConstraintLayout container;

    public CmsPage.BannerClickHandler clickHandler;

    public CarouselContainerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BannerPagerData data) {
        List<CmsBannerMaterial> carouselBanners = data.banner.getCmsBannerMaterial();
        CmsBanner banner = data.banner;
        CmsSpaceInfo spaceInfo = banner.getCmsSpaceInfo();

        int phoneWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int phoneHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // space info must carry a valid colour string.
        container.setBackgroundColor(Color.parseColor(spaceInfo.getBackgroundColor()));

        // Side padding defaults to 0 and vertical padding to m_2.a(itemView, 5.0F). Only a spacing
        // setting of "custom", matched case-insensitively, replaces them.
        int paddingLeft = 0;
        int paddingRight = 0;
        int paddingTop = androidx.fragment.app.m_2.a(itemView, 5.0F);
        int paddingBottom = androidx.fragment.app.m_2.a(itemView, 5.0F);

        if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
            if (spaceInfo.getPaddingLeft() != null) {
                // Custom values are percentages of the screen, in integer arithmetic, with the
                // multiply before the divide: 5 * 1080 / 100 = 54 px. Sides use the screen width,
                // and top and bottom use the height.
                paddingLeft = spaceInfo.getPaddingLeft() * phoneWidth / 100;
            }
            if (spaceInfo.getPaddingRight() != null) {
                paddingRight = spaceInfo.getPaddingRight() * phoneWidth / 100;
            }
            if (spaceInfo.getPaddingBottom() != null) {
                paddingBottom = spaceInfo.getPaddingBottom() * phoneHeight / 100;
            }
            // While the title is turned on, the top padding keeps its default even in custom mode.
            if (!banner.getCmsTitle().isTurnOn() && spaceInfo.getPaddingTop() != null) {
                paddingTop = spaceInfo.getPaddingTop() * phoneHeight / 100;
            }
        }

        // A hidden title zeroes only itemView's padding; otherwise the computed values go on the
        // container.
        if (banner.getCmsTitle().isHide()) {
            itemView.setPadding(0, 0, 0, 0);
        } else {
            container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        // Slides fit the width left between the custom side paddings, e.g. 1080 - 54 - 54 = 972.
        int screenWidth = phoneWidth;
        if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
            screenWidth = phoneWidth - paddingLeft - paddingRight;
        }

        int maxImgHeight = 0;
        for (CmsBannerMaterial carouselItem : carouselBanners) {
            int imgHeight;
            // A material with height 0 gets 57% of the width: 972 * 0.57 = 554.04, truncated to
            // 554.
            if (carouselItem.getImgHeight() == 0) {
                imgHeight = (int) (screenWidth * 0.57);
            } else {
                // Otherwise the height follows the image's aspect ratio, e.g. 600 / 1000 * 972 =
                // 583. When the stored width is 0 or below, that result is replaced by the raw
                // stored height.
                imgHeight = (int) ((double) carouselItem.getImgHeight() / (double) carouselItem.getImgWidth() * screenWidth);
                if (carouselItem.getImgWidth() <= 0) {
                    imgHeight = carouselItem.getImgHeight();
                }
            }
            // Every slide gets the tallest height found; an empty list leaves it at 0.
            maxImgHeight = Math.max(imgHeight, maxImgHeight);
        }
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(itemView.getContext(), carouselBanners, maxImgHeight);
        // The adapter gets the handler reference held at this moment, so reassigning clickHandler
        // after bind does not reach this adapter.
        pagerAdapter.clickHandler = clickHandler;
        carouselPager.setIsShowTransform(false);
        carouselPager.setViewPagerHeight(maxImgHeight);
        carouselPager.setAdapter(pagerAdapter);
        indicator.attachViewPager(carouselPager, true);
    }
}
