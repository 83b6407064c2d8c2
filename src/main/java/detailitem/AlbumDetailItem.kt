/*
 * Wraps album data as a detail-list item that reports span 3.
 */
package detailitem

import app.ui.imagegallery.SpanProvider
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailData

/** An album's row of the detail list. */
class AlbumDetailItem(val data: InfoModuleCommonDetailData) : SpanProvider {
    override fun getSpan() = 3
}
