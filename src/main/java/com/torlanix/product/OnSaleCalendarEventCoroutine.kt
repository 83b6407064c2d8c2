package com.torlanix.product

import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import f4.LinkParams
import f4.LinkRequest
import f4.LinkResolver
import reporting.ErrorReporter
import vn.ECouponLinkFactory
import vn.ECouponLinkType

/**
 * Body of the coroutine launched by [ProductPageActivity.createOnSaleCalendarEvent].
 *
 *  - Resolves the sale page id for the current sale page kind (`salePageCode` for a hidden page,
 *    `salePageId.toString()` for a normal one); any other or missing kind leaves it null and nothing is
 *    launched.
 *  - Otherwise builds a sale page link request, resolves it via [LinkResolver] and hands the
 *    resolved link to [ProductPageActivity.launchAction] with the edit action.
 *  - Any [Throwable] is reported when [showErrors] is set. The loading dialog is dismissed in
 *    every case.
 */
class OnSaleCalendarEventCoroutine(
    private val showErrors: Boolean,
    private val activity: ProductPageActivity,
    private val wrapper: SalePageWrapper,
    private val sourceTag: String,
) {
    /**
     * Exceptions from link building, resolving or launching are caught below, so the dialog
     * dismissal in finally runs on every path.
     */
    suspend fun invokeSuspend() {
        try {
            // A null salePageKind short-circuits the whole chain to a null link, so no request is
            // built.
            val salePageKey = activity.salePageKind?.let {
                when (it) {
                    SalePageKindDef.Hidden -> activity.salePageCode
                    SalePageKindDef.Normal -> activity.salePageId.toString()
                    else -> null
                }
            }

            // Only a non-null id reaches the link factory; for a normal page this is the numeric id
            // rendered as text.
            salePageKey?.let { key ->
                val linkRequest = LinkRequest(
                    ECouponLinkFactory().create(ECouponLinkType.SalePage, key, "", 0),
                    null,
                    LinkParams(null, activity.pageSource, activity.salePageWrapper?.title),
                )

                // Suspends here; the activity is read again after resumption, so it must still be
                // usable at that point.
                val result = LinkResolver.resolve(linkRequest)

                activity.launchAction(
                    action = "android.intent.action.EDIT",
                    wrapper = wrapper,
                    sourceTag = sourceTag,
                    link = result,
                )
            }
        } catch (t: Throwable) {
            // Throwable includes coroutine cancellation, which is swallowed here rather than
            // rethrown.
            if (showErrors) {
                ErrorReporter.report(t)
            }
        } finally {
            // Runs even when nothing was launched or an error was suppressed.
            activity.loadingDialog.dismiss()
        }
    }
}
