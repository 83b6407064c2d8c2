/*
 * Activity-result contract that opens the wallet welcome screen through the router, with the input
 * string wrapped in WalletWelcomeActivityArgs, and returns the REDIRECT_URL extra from the reply.
 */
package wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.router.createIntent
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import routing.ComposeDimens

class WalletWelcomeArgsContract :
    ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent {
        val args = WalletWelcomeActivityArgs(input)
        // Route to the wallet welcome screen with its arguments attached
        val routeMeta: RouteMeta =
            RouterHelper.build("com.torlanix.base.router.args.WalletWelcomeActivity")
        // ComposeDimens(args) supplies the extras that are copied onto the route.
        routeMeta.extras.putAll(ComposeDimens(args))
        return routeMeta.createIntent(context)
    }

    /**
     * The result code is ignored, and a missing intent or extra yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        intent?.getStringExtra("REDIRECT_URL")

}
