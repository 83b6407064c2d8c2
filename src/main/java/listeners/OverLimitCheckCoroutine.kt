/*
 * Fetches the member's alert count. It then either shows a dialog offering the management page or
 * proceeds to subscribe, using the email from the notify settings loaded earlier. Errors are
 * reported only when logErrors is true.
 */
package listeners

import com.torlanix.backinstockalert.dialog.BackInStockHelper
import app.handlers.StringResources
import ui.dialog.DialogUtils
import reporting.ErrorReporter

class OverLimitCheckCoroutine(
    val logErrors: Boolean,
    val helper: BackInStockHelper,
    val salePageId: String,
    val skuId: String,
) {
    suspend fun run() {
        try {
            val memberCode = helper.idManager.getMemberCode()
            val alertCount = helper.cardModel.fetchAlertCount(memberCode)

            // At 100 or more, offer to open the management page instead of subscribing
            if (alertCount >= 100) {
                // The dialog button uses DialogButtonListener kind 0, which opens the trace list
                // tab.
                DialogUtils.showSimpleDialog(
                    helper.context,
                    helper.context.resources.getString(StringResources.over_limit_and_goto_management),
                    true,
                    helper.context.resources.getString(StringResources.goto_management),
                    DialogButtonListener(helper, 0),
                ).show()
            } else {
                // The email is null if the notify settings were not loaded before this runs.
                BackInStockHelper.proceedToSubscribe(helper, salePageId, skuId, helper.notifySettings?.emailNotification?.email)
            }
        } catch (e: Throwable) {
            if (logErrors) ErrorReporter.report(e)
        }
    }
}
