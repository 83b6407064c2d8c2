/*
 * Binds a carousel pager and up to two fixed images from one carousel model. bind sizes every
 * slide from the full screen width, with no padding, and gives the pager the tallest height. The
 * first two entries of a separate banner list are loaded into firstImage and secondImage, each
 * with a listener that reports its material.
 */
package app.cms.holder;

import android.view.View;
import android.widget.ImageView;

import adapter.BannerPagerAdapter;
import data.CarouselCmsData;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.ui.SquareImageView;

import java.util.List;

import ui.pages.CmsImageUtils;
import pages.CmsPage;

public final class CarouselViewHolder extends CmsViewHolder<CarouselCmsData> {

    public InfiniteAutoScrollViewPager carouselPager;

    public OverflowIndicator indicator;

    public SquareImageView firstImage;

    public SquareImageView secondImage;

    public CmsPage.BannerClickHandler clickHandler;

    public CarouselViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CarouselCmsData data) {
        List<CmsBannerMaterial> carouselBanner = data.carousel.getCarouselItems();
        // With no padding, slides use the whole width. For a 1080 px screen, height 0 gives 1080 *
        // 0.57 = 615, and a 600 x 1000 image gives 648. When the width is 0 or below, the raw
        // stored height is used.
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int maxImgHeight = 0;
        for (CmsBannerMaterial material : carouselBanner) {
            int imgHeight;
            if (material.getImgHeight() == 0) {
                imgHeight = (int) (screenWidth * 0.57);
            } else {
                imgHeight = (int) ((double) material.getImgHeight() / (double) material.getImgWidth() * screenWidth);
                if (material.getImgWidth() <= 0) {
                    imgHeight = material.getImgHeight();
                }
            }
            maxImgHeight = Math.max(imgHeight, maxImgHeight);
        }
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(itemView.getContext(), carouselBanner, maxImgHeight);
        // The adapter keeps the handler held at bind time. The two image listeners instead read
        // clickHandler from this holder at click time.
        pagerAdapter.clickHandler = clickHandler;
        carouselPager.setIsShowTransform(false);
        carouselPager.setViewPagerHeight(maxImgHeight);
        carouselPager.setAdapter(pagerAdapter);
        indicator.attachViewPager(carouselPager, true);

        // getBanner is a list apart from the pager's getCarouselItems. Each index is checked
        // before get, so a list with fewer than two entries leaves the missing image's view as it
        // was.
        List<CmsBannerMaterial> materials = data.carousel.getBanner();
        if (CmsImageUtils.isIndexInRange(0, materials)) {
            CmsBannerMaterial material = materials.get(0);
            // The material is stored on the view as its tag and also captured by the listener.
            firstImage.setTag(material);
            firstImage.setOnClickListener(new FirstCarouselClickListener(this, material));
            CmsImageUtils.loadImage(itemView.getContext(), firstImage, material.getImgUrl(),
                    ImageView.ScaleType.FIT_XY, true);
        }
        if (CmsImageUtils.isIndexInRange(1, materials)) {
            CmsBannerMaterial material = materials.get(1);
            secondImage.setTag(material);
            secondImage.setOnClickListener(new SecondCarouselClickListener(this, material));
            CmsImageUtils.loadImage(itemView.getContext(), secondImage, material.getImgUrl(),
                    ImageView.ScaleType.FIT_XY, true);
        }
    }
}
