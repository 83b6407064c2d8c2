/*
 * A no-argument function object that opens the system app details settings screen for the helper's
 * own package.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torlanix.backinstockalert.dialog.BackInStockHelper

class OpenAppSettingsAction(val helper: BackInStockHelper) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", helper.context.packageName, null),
        )
        helper.context.startActivity(intent)
    }
}
