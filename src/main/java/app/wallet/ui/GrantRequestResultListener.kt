/*
 * Passes a fragment result bundle to the listener only when its key equals requestKey. Results
 * under any other key are ignored.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class GrantRequestResultListener(
    private val listener: (Bundle) -> Unit,
) : FragmentResultListener {

    val requestKey = "get.grant.request"
    override fun onFragmentResult(
        key: String,
        bundle: Bundle,
    ) {
        if (key == requestKey) {
            listener(bundle)
        }
    }
}
