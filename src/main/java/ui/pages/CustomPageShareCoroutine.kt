/*
 * Builds a short link to a custom page, shares it from the fragment's activity and logs the share
 * to analytics. Afterwards it reports any failure when asked to, and tells the fragment that
 * sharing is finished.
 */
package ui.pages

import analytics.Analytics
import com.torlanix.cms.CustomPageFragment
import reporting.ErrorReporter
import resources.ContentDescriptionStrings
import sharing.ShareInfo.ShareParams
import sharing.ShareLink
import shortlink.ShortLinkService
import shortlink.ShortLinkRequest
import vn.ECouponLinkFactory
import vn.ECouponLinkType

internal class CustomPageShareCoroutine(
    private val reportErrors: Boolean,
    private val shareParams: ShareParams,
    private val fragment: CustomPageFragment
) {

    suspend fun share() {
        // An exception in the link, share or analytics steps ends the block early; fold turns
        // success into null and failure into the throwable.
        val throwable = runCatching {
            val eCouponLinkUrl = ECouponLinkFactory().createLink(ECouponLinkType.CmsCustomPage, shareParams.linkId)
            val shortUrl = ShortLinkService.create(
                ShortLinkRequest(eCouponLinkUrl)
            )
            val shareLink = ShareLink.Builder().apply {
                title = shareParams.title
                url = shortUrl
            }.build()
            shareLink.share(fragment.activity)
            Analytics.getInstance()
                .trackShare(
                    fragment.getString(ContentDescriptionStrings.fa_share_button),
                    fragment.pageTitle,
                    fragment.pageId,
                    fragment.getString(ContentDescriptionStrings.fa_custom_page),
                    fragment.pageTitle,
                    shortUrl
                )
        }.fold(
            onSuccess = { null },
            onFailure = { it }
        )

        try {
            if (throwable != null && reportErrors) {
                ErrorReporter.report(throwable)
            }
        } finally {
            // This sits in finally, so the fragment is told sharing is finished even if the error
            // reporter throws.
            fragment.onShareFinished()
        }
    }
}
