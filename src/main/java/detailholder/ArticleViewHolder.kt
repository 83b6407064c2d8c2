/*
 * Holds an article row's views, which are set after construction; contentWebView shows the text,
 * and listener, when set, receives the page's link clicks through ArticleWebViewClient.
 */
package detailholder

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter
import detailbase.BaseViewHolder

/** An article's row: title, date, main picture, text, subtitle. */
class ArticleViewHolder(itemView: View) : BaseViewHolder(itemView) {
    lateinit var titleText: TextView
    lateinit var postDateText: TextView
    lateinit var mainImage: ImageView
    lateinit var contentWebView: WebView
    lateinit var subtitleText: TextView
    var listener: InfoModuleDetailAdapter.Listener? = null
}
