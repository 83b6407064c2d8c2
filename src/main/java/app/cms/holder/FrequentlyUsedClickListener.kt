/*
 * Routes a click by kind: 0 forwards the blog item to the clickListener of the
 * BarcodeScannerViewModel target, cast to CmsBlogClickListener; any other kind passes the
 * FrequentlyUsedView target and its section wrapper to FrequentlyUsedView.onItemClick. Target and
 * payload must match the kind or the casts throw.
 */
package app.cms.holder

import android.view.View
import app.cms.model.CmsBlogItem
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import ui.pages.CmsBlogClickListener

/**
 * Click listener for CMS blog cards ([kind] 0) and for frequently used side bar items
 * (any other [kind]).
 */
class FrequentlyUsedClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            val viewModel = target as BarcodeScannerViewModel
            val cmsBlogA = payload as CmsBlogItem
            (viewModel.clickListener as CmsBlogClickListener).onBlogClick(cmsBlogA)
        } else {
            val frequentlyUsedView = target as FrequentlyUsedView
            val cmsDymanicSectionData = payload as CustomUISectionWrapper
            FrequentlyUsedView.onItemClick(frequentlyUsedView, cmsDymanicSectionData)
        }
    }
}
