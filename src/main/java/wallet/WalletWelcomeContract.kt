/*
 * Activity-result contract that opens the route built by ECouponDialog.createWalletRoute for the
 * given redirect URL and reads the reply into a WalletRedirectInfo.
 */
package wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.router.createIntent
import navigation.ECouponDialog

class WalletWelcomeContract :
    ActivityResultContract<String, WalletRedirectInfo>() {
    override fun createIntent(context: Context, input: String): Intent {
        return ECouponDialog.createWalletRoute(redirectUrl = input).let { routeMeta ->
            routeMeta.createIntent(context)
        }
    }

    /**
     * The result code is ignored. With no intent, the URL is null, shouldWelcome defaults to false
     * and shouldVerify defaults to true.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): WalletRedirectInfo =
        WalletRedirectInfo(
            redirectUrl = intent?.getStringExtra("REDIRECT_URL"),
            shouldWelcome = intent?.getBooleanExtra(
                "SHOULD_WELCOME",
                false
            ) ?: false
            ,
            shouldVerify = intent?.getBooleanExtra(
                "SHOULD_VERIFY",
                true
            ) ?: true
        )

}
