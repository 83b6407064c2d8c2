/*
 * Renders a cms member card banner by placing Compose content built from the bound item into the
 * holder's ComposeView.
 */
package app.cms.holder

import android.view.View
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import app.cms.item.CmsComposeItem
import app.compose.ComposeUtils
import app.flags.FeatureFlags
import app.handlers.CmsResourceIds
import app.view.ViewFinder

/**
 * Hosts a cms member card banner rendered with Compose UI.
 */
internal class MemberCardComposeViewHolder(itemView: View) : CmsViewHolder<CmsComposeItem>(itemView) {

    private val composeView: Lazy<ComposeView> =
        ViewFinder.bind(CmsResourceIds.member_card_compose_view, itemView)

    override fun bind(data: CmsComposeItem) {
        // When the Compose flag is off, bind leaves the view as it is, so the view keeps whatever
        // content it already had.
        if (FeatureFlags.isComposeEnabled()) {
            ComposeUtils.setContent(
                composeView.value,
                composableLambdaInstance(-1142950403, true, ComposeBannerContent(data))
            )
        }
    }
}
