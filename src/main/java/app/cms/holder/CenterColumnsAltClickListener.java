/*
 * Click listener for one CenterColumnsAltViewHolder column. It reports the material captured at
 * bind time to the holder's clickHandler.
 */
package app.cms.holder;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import pages.CmsPage;
import ui.pages.BannerClickActions;

public final class CenterColumnsAltClickListener implements View.OnClickListener {
    public final CenterColumnsAltViewHolder holder;
    public final CmsBannerMaterial material;

    public CenterColumnsAltClickListener(CenterColumnsAltViewHolder centerColumnsAltViewHolder, CmsBannerMaterial cmsBannerMaterial) {
        this.holder = centerColumnsAltViewHolder;
        this.material = cmsBannerMaterial;
    }

    @Override
    public final void onClick(View view) {
        // The handler is read when the click happens, so by then it must be set and must be a
        // BannerClickActions; otherwise the cast or the call throws.
        CmsPage.BannerClickHandler handler = this.holder.clickHandler;
        ((BannerClickActions) handler).onBannerClick(material);
    }
}
