/*
 * Sends a back-in-stock subscription for a sale page SKU, using the member code, the stored guid
 * and a notification input built from the email. A response equal to "success", ignoring case,
 * notifies the listener, logs an analytics click event, shows a confirmation toast and runs the
 * helper's success step. Any other response shows a retry toast. Errors are reported only when
 * logErrors is true.
 */
package listeners

import analytics.Analytics
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import app.handlers.StringResources
import reporting.ErrorReporter
import strings.ContentDescriptionStrings
import utils.LayoutInflaterProvider

class SubscribeBackInStockCoroutine(
    val logErrors: Boolean,
    val helper: BackInStockHelper,
    val salePageId: String,
    val skuId: String,
    val email: String,
) {
    suspend fun run() {
        try {
            val memberCode = helper.idManager.getMemberCode()
            val guid = helper.idManager.getString("com.torlanix.app.guid")
            val notificationType = BackInStockHelper.buildNotificationInput(helper, email)

            val response: String? = helper.cardModel.subscribe(
                memberCode,
                salePageId,
                skuId,
                guid,
                notificationType,
            )

            // Kotlin's equals on a nullable String returns false for null, so a null response
            // takes the retry branch.
            if (response.equals("success", ignoreCase = true)) {
                if (helper.listener != null) {
                    // The listener is notified before the analytics event and the toast.
                    helper.listener?.onFinish()
                }
                val context = helper.context
                Analytics.getInstance().logClickEvent(
                    context.getString(ContentDescriptionStrings.fa_back_in_stock_alert),
                    salePageId,
                    context.getString(ContentDescriptionStrings.fa_back_in_stock_alert_button_default_wording),
                    helper.trackingName,
                    helper.trackingValue,
                    null,
                )
                LayoutInflaterProvider.showToast(
                    context,
                    context.getString(StringResources.subscribe_back_in_stock_alert),
                )
                // Runs last, after the confirmation toast has been shown.
                BackInStockHelper.onSubscribeSuccess(helper)
            } else {
                LayoutInflaterProvider.showToast(
                    helper.context,
                    helper.context.getString(ContentDescriptionStrings.retry_message),
                )
            }
        } catch (e: Throwable) {
            if (logErrors) ErrorReporter.report(e)
        }
    }
}
