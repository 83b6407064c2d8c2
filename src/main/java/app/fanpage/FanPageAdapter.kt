/*
 * Binds every post of one FBFeed. The page's name and picture come from the feed and repeat on
 * each row, and everything else comes from the post.
 */
package app.fanpage

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.handlers.LayoutResources
import app.helper.YouTubeUrl
import app.image.ImageLoader
import com.torlanix.base.facebook.model.FBFeed
import linking.LinkOpener

/**
 * The fan page's posts: each under the page's name and picture and its time, its text with its
 * links, and its picture (a shared video's thumbnail), which opens the shared link; share sends
 * the link on.
 */
class FanPageAdapter(private val feed: FBFeed) : RecyclerView.Adapter<FanPageViewHolder>() {

    override fun getItemCount(): Int = feed.data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanPageViewHolder =
        FanPageViewHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.fanpage_item, parent, false))

    override fun onBindViewHolder(holder: FanPageViewHolder, position: Int) {
        val post = feed.data[position]
        holder.authorName.text = feed.name
        ImageLoader.with(holder.itemView.context).load(holder.authorImage, feed.picture)
        // Turns the post's time stamp into display text by putting a space in place of each T and
        // cutting from the first '+', which drops a +offset. A missing time shows as empty text.
        holder.time.text = post.createdTime.orEmpty().replace('T', ' ').substringBefore('+')
        holder.bindMessage(post)
        holder.bindPicture(post)
        holder.nameText.text = post.link.orEmpty()
        holder.nameText.visibility = if (post.link.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The play mark shows only for a non-null link that YouTubeUrl recognizes.
        holder.playImage.visibility = if (post.link != null && YouTubeUrl(post.link).isYouTubeUrl()) View.VISIBLE else View.GONE
        holder.imageRelative.setOnClickListener { LinkOpener.open(post.link, it.context) }
        holder.shareButton.setOnClickListener {
            // The message and link are joined by a newline, leaving out any null part; with only a
            // link, the shared text is just the link.
            val text = listOfNotNull(post.message, post.link).joinToString("\n")
            it.context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
        }
    }
}
