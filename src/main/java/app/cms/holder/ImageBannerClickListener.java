/*
 * Click listener for the single banner image of an ImageBannerViewHolder. It forwards the material
 * bound to that image to the holder's clickHandler.
 */
package app.cms.holder;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import pages.CmsPage;
import ui.pages.BannerClickActions;

public final class ImageBannerClickListener implements View.OnClickListener {
    public final ImageBannerViewHolder holder;
    public final CmsBannerMaterial material;

    public ImageBannerClickListener(ImageBannerViewHolder imageBannerViewHolder, CmsBannerMaterial cmsBannerMaterial) {
        this.holder = imageBannerViewHolder;
        this.material = cmsBannerMaterial;
    }

    @Override
    public final void onClick(View view) {
        // The handler is read from the holder at each click; a null or non-BannerClickActions
        // value makes the cast or call throw.
        CmsPage.BannerClickHandler handler = holder.clickHandler;
        ((BannerClickActions) handler).onBannerClick(material);
    }
}
