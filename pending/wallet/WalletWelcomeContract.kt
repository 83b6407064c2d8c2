package wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import navigation.ECouponDialog

class WalletWelcomeContract :
    ActivityResultContract<String, WalletRedirectInfo>() {
    /**
     * The input string is used as the redirect URL of the wallet route.
     */
    override fun createIntent(context: Context, input: String): Intent {
        return ECouponDialog.createWalletRoute(redirectUrl = input).let { routeMeta ->
            app.router.createIntent(routeMeta, context)
        }
    }

    /**
     * Missing extras or a null intent fall back to defaults: no redirect URL, no welcome,
     * verification on.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): WalletRedirectInfo =
        WalletRedirectInfo(
            intent?.getStringExtra("REDIRECT_URL"),
            intent?.getBooleanExtra(
                "SHOULD_WELCOME",
                false
            ) ?: false
            ,
            intent?.getBooleanExtra(
                "SHOULD_VERIFY",
                true
            ) ?: true
        )

}
