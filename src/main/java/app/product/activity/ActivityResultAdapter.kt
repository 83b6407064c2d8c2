/*
 * Passes an activity result on to the target's resultCallback; the target must be a
 * WalletResultReceiver, and a null result throws.
 */
package app.product.activity

import androidx.activity.result.ActivityResultCallback
import wallet.WalletResult
import wallet.WalletResultReceiver

class ActivityResultAdapter(val target: Any) : ActivityResultCallback<WalletResult?> {
    override fun onActivityResult(result: WalletResult?) {
        (target as WalletResultReceiver).resultCallback?.invoke(result!!)
    }
}
