package app.ui.imagegallery

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailData

/** A video's row of the detail list; its text is content, or the introduction without one. */
class InfoDetailItem(val data: InfoModuleCommonDetailData, val content: String?) : SpanProvider {
    override fun getSpan() = 4
}
