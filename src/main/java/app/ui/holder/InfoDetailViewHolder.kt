/*
 * Holds the views of one info-module detail row and passes the host's resume and pause on to its
 * WebView. Opening a video goes through ViewClickListener with type 0, which uses this holder's
 * itemView context. The optional listener is read by InfoWebViewClient when a URL is about to
 * load.
 */
package app.ui.holder

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.infomodule.setup.R
import app.ui.base.BaseViewHolder
import app.ui.base.ResumePauseListener
import app.ui.imagegallery.InfoDetailItem
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView

class InfoDetailViewHolder(
    itemView: View,
    val listener: InfoModuleDetailAdapter.Listener?
) : BaseViewHolder<InfoDetailItem>(itemView),
    ResumePauseListener {

    /**
     * Each view is looked up once, at construction. If the layout lacks any of these ids, the
     * non-null property fails at that point.
     */
    val titleText: TextView = itemView.findViewById(R.id.infomodule_detail_title_txt)
    val postDateText: TextView = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
    val contentWebView: WebView = itemView.findViewById(R.id.infomodule_detail_content_webview)
    val youtubeThumbnail: YoutubeThumbnailImageView = itemView.findViewById(R.id.infomodule_detail_youtube_thumbnail)
    val youtubeIcon: ImageView = itemView.findViewById(R.id.infomodule_detail_youtube_icon)
    val youtubeGroup: Group = itemView.findViewById(R.id.infomodule_detail_youtube_group)
    val subtitleText: TextView = itemView.findViewById(R.id.infomodule_detail_subtitle_txt)

    /** Opens the video of that id in the YouTube app or the browser (ViewClickListener's type 0). */
    fun openYoutubeVideo(id: String) = ViewClickListener(0, this, id).onClick(itemView)

    override fun onResume() {
        // Resumes the WebView's own page processing together with the holder.
        contentWebView.onResume()
    }

    override fun onPause() {
        // Pauses the WebView's page processing while the holder is paused.
        contentWebView.onPause()
    }
}
