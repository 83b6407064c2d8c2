/*
 * Launches the wallet's activity with the page and URL as extras, for a result the caller gets
 * back under requestCode.
 */
package app.wallet.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.payments91app.sdk.wallet.WalletActivity

/** Opens the wallet's screen over activity: on page (a CheckMode's name; null, its home), at url. */
object WalletNavigator {
    @JvmStatic
    fun openWallet(activity: FragmentActivity, page: String?, url: String?, requestCode: Int) {
        val intent = Intent(activity, WalletActivity::class.java)
            .putExtra(WalletActivity.EXTRA_PAGE, page)
            .putExtra(WalletActivity.EXTRA_URL, url)
        // startActivityForResult on an activity is deprecated; the answer comes back to activity's
        // onActivityResult with this requestCode.
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, requestCode)
    }
}
