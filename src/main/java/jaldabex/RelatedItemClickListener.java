/*
 * On a click on a related video item, it extracts a YouTube video ID from the item's URL and opens
 * that video. It does so only when the fragment still has an activity, the ID is non-empty, and
 * the adult-censor state is not censored.
 */
package jaldabex;

import androidx.fragment.app.FragmentActivity;

import app.helper.AdultCensorState;
import app.helper.YouTubeUrl;

import com.torlanix.product.secondscreen.JaldaBexFragment;
import com.torlanix.utils.AppUtils;

import image.ImageUrlHelper;

import productitem.VideoItem;

import recycler.OnItemClickListener;

public final class RelatedItemClickListener implements OnItemClickListener<VideoItem> {
    public final JaldaBexFragment fragment;

    public RelatedItemClickListener(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        VideoItem videoItem = (VideoItem) item;
        String videoId = new YouTubeUrl(videoItem.url).getVideoId();
        FragmentActivity activity = this.fragment.getActivity();
        // A detached fragment, an unparsable URL or an active censor state each silently skip the
        // click.
        if (activity != null && !ImageUrlHelper.isNullOrEmpty(videoId) && !AdultCensorState.INSTANCE.isCensored()) {
            AppUtils.openYouTubeVideo(activity, videoId);
        }
    }
}
