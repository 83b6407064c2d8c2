/*
 * Activity-result contract that launches the given Intent unchanged and always reports a null
 * result, so any data sent back is discarded.
 */
package wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PassthroughIntentContract :
    ActivityResultContract<Intent, Intent?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? = null
}
