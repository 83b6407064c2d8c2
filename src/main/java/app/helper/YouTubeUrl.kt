/*
 * Wraps a URL string to tell whether its host is YouTube, to pull a video id out of watch, embed
 * or youtu.be links, and to build a thumbnail URL from that id.
 */
package app.helper

import android.net.Uri
import java.util.regex.Pattern

class YouTubeUrl(private val url: String) {

    fun getThumbnailUrl(): String? {
        return getVideoId()?.let {
            String.format("https://img.youtube.com/vi/%s/0.jpg", it)
        }
    }

    fun isYouTubeUrl(): Boolean {
        val uri = Uri.parse(url)
        return uri.host?.let { host ->
            host.contains("youtube") || host.contains("youtu.be")
        } ?: false
    }

    fun getVideoId(): String? {
        // A URL matching none of the three forms returns this empty string, not null. Null comes
        // only from a missing v parameter or path.
        var videoId: String? = ""
        val uri = Uri.parse(url)
        if ((uri.host != null) && (url.matches("(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}".toRegex()))) {
            videoId = uri.getQueryParameter("v")
        }
        else if ((uri.host != null) && url.matches("(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}".toRegex())) {
            val p = Pattern.compile("/embed/(.*[^/])/{0,1}")
            val m = p.matcher(uri.path ?: "")
            // Keeps the last match, so the path /embed/abc gives abc.
            while (m.find()) {
                videoId = m.group(1)
            }
        }
        else if ((uri.host != null) && uri.host!!.contains("youtu.be")) {
            videoId = uri.path?.replace("/", "")
        }
        return videoId
    }
}
