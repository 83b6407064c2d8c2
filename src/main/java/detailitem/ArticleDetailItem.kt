/*
 * Wraps article data and its content, which may be null, as an item that reports span 2.
 */
package detailitem

import app.ui.imagegallery.SpanProvider
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailData

/** An article's row of the detail list; its text is content, or the introduction without one. */
class ArticleDetailItem(val data: InfoModuleCommonDetailData, val content: String?) : SpanProvider {
    override fun getSpan() = 2
}
