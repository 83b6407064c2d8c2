/*
 * Stand-in for the payments wallet SDK's screen contract (served by no registry): a CheckRequest
 * opens the SDK's WalletActivity; it answers with a WalletResult (Fail when it gives none).
 */
package walletsdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.wallet.ui.ActivityResultData
import app.wallet.ui.CheckRequest
import app.wallet.ui.WalletResult
import com.payments91app.sdk.wallet.WalletActivity

class WalletActivityContract : ActivityResultContract<CheckRequest, ActivityResultData>() {
    override fun createIntent(context: Context, input: CheckRequest): Intent =
        Intent(context, WalletActivity::class.java)
            .putExtra(WalletActivity.EXTRA_TOKEN, input.title)
            .putExtra(WalletActivity.EXTRA_PAGE, input.checkMode.name)
            .putExtra(WalletActivity.EXTRA_VERIFY, input.isPayOutOfCOs)
            .putExtra(WalletActivity.EXTRA_WELCOME, input.isTransferFunds)
            .putExtra(WalletActivity.EXTRA_URL, input.url)
            .putExtra(WalletActivity.EXTRA_ID, input.id)
            .putExtra(WalletActivity.EXTRA_ID_TYPE, input.idType)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResultData {
        val type = intent?.getStringExtra(WalletActivity.RESULT_TYPE) ?: return WalletResult.Fail()
        return WalletResult(type, intent.getStringExtra(WalletActivity.RESULT_URL).orEmpty())
    }
}
