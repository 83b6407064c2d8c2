/*
 * Click listener for secondImage in CarouselViewHolder. It sends the material captured at bind to
 * the holder's clickHandler.
 */
package app.cms.holder;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import pages.CmsPage;
import ui.pages.BannerClickActions;

public final class SecondCarouselClickListener implements View.OnClickListener {
    public final CarouselViewHolder holder;
    public final CmsBannerMaterial material;

    public SecondCarouselClickListener(CarouselViewHolder carouselViewHolder, CmsBannerMaterial cmsBannerMaterial) {
        this.holder = carouselViewHolder;
        this.material = cmsBannerMaterial;
    }

    @Override
    public final void onClick(View view) {
        // clickHandler is fetched from the holder when clicked; it must by then be a non-null
        // BannerClickActions, or the cast or call throws.
        CmsPage.BannerClickHandler handler = holder.clickHandler;
        ((BannerClickActions) handler).onBannerClick(material);
    }
}
