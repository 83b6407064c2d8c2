/*
 * On a click on a smart tag, it opens the tag's URL through the fragment with the fragment's page
 * title. It does this only if the fragment has an activity and the URL is non-empty.
 */
package jaldabex;

import android.text.TextUtils;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import productitem.SmartTagItem;

import recycler.OnItemClickListener;

public final class SmartTagClickListener implements OnItemClickListener<SmartTagItem> {
    public final JaldaBexFragment fragment;

    public SmartTagClickListener(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        JaldaBexFragment screenFragment = this.fragment;
        String url = ((SmartTagItem) item).url;
        // TextUtils.isEmpty treats null and "" alike, so tags without a URL are ignored.
        if (screenFragment.getActivity() != null && !TextUtils.isEmpty(url)) {
            JaldaBexFragment.openLink(screenFragment, url, screenFragment.pageTitle);
        }
    }
}
