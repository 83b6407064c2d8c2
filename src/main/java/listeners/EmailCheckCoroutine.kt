/*
 * Loads the user's notify settings by the stored guid. If they hold an email, it launches the
 * over-limit check on the activity's lifecycle scope; otherwise it hands off to missing-email
 * handling. Errors are reported only when logErrors is true and are otherwise swallowed.
 */
package listeners

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import kotlinx.coroutines.launch
import reporting.ErrorReporter

class EmailCheckCoroutine(
    val logErrors: Boolean,
    val helper: BackInStockHelper,
    val salePageId: String,
    val skuId: String,
) {
    suspend fun run() {
        try {
            val guid = helper.idManager.getString("com.torlanix.app.guid")
            // Stored on the helper so the later subscribe step can read the email from it.
            helper.notifySettings = helper.cardModel.fetchNotifySettings(guid)

            val emailNotification = helper.notifySettings?.emailNotification?.email
            if (!emailNotification.isNullOrEmpty()) {
                // If the context is not an AppCompatActivity, nothing is launched.
                val activity = helper.context as? AppCompatActivity
                activity?.lifecycleScope?.launch {
                    OverLimitCheckCoroutine(false, helper, salePageId, skuId).run()
                }
            } else {
                BackInStockHelper.handleMissingEmail(helper, salePageId, skuId)
            }
        } catch (e: Throwable) {
            if (logErrors) ErrorReporter.report(e)
        }
    }
}
