/*
 * Binds one post row from FBData inside a RecyclerView. The constructor looks up each child view
 * once and tints the share icon. bindMessage turns the post message into link-enabled title text.
 * bindPicture picks the image source. bindMessage first stores the link matches in the title
 * view's own list and then applies spans from that list, so the stored links and the applied spans
 * stay in step. bindPicture prefers a YouTube thumbnail and hides the image when the post has no
 * picture.
 */
package app.fanpage;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.graphics.DrawableTinter;
import app.handlers.CmsResourceIds;
import app.helper.YouTubeUrl;
import app.image.ImageLoader;
import image.ImageUrlHelper;
import app.linkify.LinkPattern;
import app.res.ColorRes;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.ui.LinkEnabledTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;

public final class FanPageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView authorImage;

    public final TextView authorName;

    public final TextView time;

    public final TextView nameText;

    public final ImageView image;

    public final LinkEnabledTextView title;

    public final View middleContainer;

    public final RelativeLayout relativeTop;

    public final ViewPager linkViewPager;

    public final ImageView playImage;

    public final ImageButton shareButton;

    public final RelativeLayout imageRelative;

    public FanPageViewHolder(View itemView) {
        super(itemView);
        relativeTop = itemView.findViewById(CmsResourceIds.fanpage_relativeTop);
        authorImage = itemView.findViewById(CmsResourceIds.fanpage_img_author);
        authorName = itemView.findViewById(CmsResourceIds.fanpage_author);
        time = itemView.findViewById(CmsResourceIds.fanpage_time);
        middleContainer = itemView.findViewById(CmsResourceIds.fanpage_middle_container);
        title = itemView.findViewById(CmsResourceIds.fanpage_title);
        image = itemView.findViewById(CmsResourceIds.fanpage_img);
        nameText = itemView.findViewById(CmsResourceIds.fanpage_txt_name);
        imageRelative = itemView.findViewById(CmsResourceIds.imgRelative);
        shareButton = itemView.findViewById(CmsResourceIds.FBShare);
        // The share button's current drawable is replaced by a tinted copy, with the share color
        // passed as both color arguments.
        shareButton.setImageDrawable(DrawableTinter.tint(shareButton.getDrawable(),
                itemView.getResources().getColor(ColorRes.btn_all_share),
                itemView.getResources().getColor(ColorRes.btn_all_share)));

        linkViewPager = itemView.findViewById(CmsResourceIds.fanpage_link_viewpager);
        playImage = itemView.findViewById(CmsResourceIds.fanpage_playimg);
    }

    /**
     * The title shows only when the message is non-null. The message is URI-decoded first, so
     * percent-escapes turn into characters before links are matched.
     */
    public final void bindMessage(FBData fbData) {
        if (fbData.getMessage() != null) {
            String t = Uri.decode(fbData.getMessage());
            // The listener is set again on every bind because a recycled holder is reused for
            // different posts.
            title.setOnTextLinkClickListener(new FanPageLinkClickListener());
            LinkPattern linkPattern = new LinkPattern();
            t.replace("\n", " \r\n");
            // A new list on each bind stops links from a previously bound post from being applied
            // to this one.
            title.links = new ArrayList<>();
            SpannableString linkableText = new SpannableString(t);
            ArrayList<LinkEnabledTextView.Hyperlink> links = title.links;
            // collect every link match with its span and position
            Matcher matcher = linkPattern.pattern.matcher(linkableText);
            while (matcher.find()) {
                // Each Hyperlink records the matched text, an InternalUrlSpan built from that
                // text, and the match's start and end offsets within the decoded message.
                int start = matcher.start();
                int end = matcher.end();
                LinkEnabledTextView.Hyperlink hyperlink = new LinkEnabledTextView.Hyperlink();
                hyperlink.text = linkableText.subSequence(start, end);
                hyperlink.span = title.new InternalUrlSpan(hyperlink.text.toString());
                hyperlink.start = start;
                hyperlink.end = end;
                links.add(hyperlink);
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match outside the
            // link span.
            for (int index = 0; index < title.links.size(); index++) {
                LinkEnabledTextView.Hyperlink hyperlink = title.links.get(index);
                linkableText.setSpan(hyperlink.span, hyperlink.start, hyperlink.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            title.setText(linkableText);
            title.setTextColor(Color.BLACK);
            title.setLinkTextColor(Color.BLUE);
            // The shared movement method is installed only when the view has no LinkMovementMethod
            // yet and its links are clickable. A view that already has one keeps it.
            if (!(title.getMovementMethod() instanceof LinkMovementMethod) && title.getLinksClickable()) {
                // The shared instance is created on first need; later binds and other holders
                // reuse it.
                if (LinkEnabledTextView.LinkTouchMovementMethod.instance == null) {
                    LinkEnabledTextView.LinkTouchMovementMethod.instance = new LinkEnabledTextView.LinkTouchMovementMethod();
                }
                title.setMovementMethod(LinkEnabledTextView.LinkTouchMovementMethod.instance);
            }
            title.setVisibility(View.VISIBLE);
        } else {
            // A null message removes the title from the layout altogether.
            title.setVisibility(View.GONE);
        }
    }

    public final void bindPicture(FBData fbData) {
        // A null link becomes an empty string so YouTubeUrl always gets a non-null input. The null
        // check on the link is repeated below to keep the thumbnail path off.
        String videoUrl = fbData.getLink() == null ? "" : fbData.getLink();

        final YouTubeUrl youtube = new YouTubeUrl(videoUrl);
        String youtubeVideoThumbnailUrl = youtube.getThumbnailUrl();

        // Visibility depends only on getPicture(). A post with a YouTube link but no picture still
        // hides the image.
        if (fbData.getPicture() != null) {
            // The thumbnail is used only when the link exists, parses as YouTube and yields a
            // non-empty thumbnail URL. Otherwise the post picture loads.
            if (fbData.getLink() != null && youtube.isYouTubeUrl() && !ImageUrlHelper.isNullOrEmpty(youtubeVideoThumbnailUrl)) {
                ImageLoader.with(itemView.getContext()).load(image, youtubeVideoThumbnailUrl);
            } else {
                ImageLoader.with(itemView.getContext()).load(image, fbData.getPicture());
            }
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }
}
