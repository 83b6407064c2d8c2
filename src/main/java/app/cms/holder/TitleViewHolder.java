/*
 * Shows or hides a CmsTitleView, which is also the item view, according to whether the title is
 * turned on.
 */
package app.cms.holder;

import android.view.View;

import com.torlanix.cms.views.CmsTitleView;

import data.TitleData;

public final class TitleViewHolder extends CmsViewHolder<TitleData> {

    public final CmsTitleView title;

    public TitleViewHolder(CmsTitleView title) {
        super(title);
        this.title = title;
    }

    @Override
    public void bind(TitleData data) {
        // When the title is off, setupCmsTitle is not called, so the view keeps its earlier
        // content while hidden.
        if (data.title.isTurnOn()) {
            title.setVisibility(View.VISIBLE);
            title.setupCmsTitle(data.title);
        } else {
            title.setVisibility(View.GONE);
        }
    }
}
