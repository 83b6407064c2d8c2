/*
 * Click listener for one CenterColumnsViewHolder column. It reports the material captured when the
 * holder was bound to that holder's clickHandler.
 */
package app.cms.holder;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import pages.CmsPage;
import ui.pages.BannerClickActions;

public final class CenterColumnsClickListener implements View.OnClickListener {
    public final CenterColumnsViewHolder holder;
    public final CmsBannerMaterial material;

    public CenterColumnsClickListener(CenterColumnsViewHolder centerColumnsViewHolder, CmsBannerMaterial cmsBannerMaterial) {
        this.holder = centerColumnsViewHolder;
        this.material = cmsBannerMaterial;
    }

    @Override
    public final void onClick(View view) {
        // clickHandler is read at click time, so it must be set and be a BannerClickActions by
        // then, or the cast or call throws.
        CmsPage.BannerClickHandler handler = this.holder.clickHandler;
        ((BannerClickActions) handler).onBannerClick(material);
    }
}
