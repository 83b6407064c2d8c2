/*
 * Click listener for firstImage in CarouselViewHolder. It passes the material captured during bind
 * to the holder's clickHandler.
 */
package app.cms.holder;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import pages.CmsPage;
import ui.pages.BannerClickActions;

public final class FirstCarouselClickListener implements View.OnClickListener {
    public final CarouselViewHolder holder;
    public final CmsBannerMaterial material;

    public FirstCarouselClickListener(CarouselViewHolder carouselViewHolder, CmsBannerMaterial cmsBannerMaterial) {
        this.holder = carouselViewHolder;
        this.material = cmsBannerMaterial;
    }

    @Override
    public final void onClick(View view) {
        // The handler is fetched at click time and cast, so it must be a non-null
        // BannerClickActions when the click arrives.
        CmsPage.BannerClickHandler handler = holder.clickHandler;
        ((BannerClickActions) handler).onBannerClick(material);
    }
}
