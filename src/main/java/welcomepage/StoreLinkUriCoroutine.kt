/*
 * Stores the intent's data Uri as a string in launchSource, but only when UriUtils accepts it as
 * valid.
 */
package welcomepage

import android.content.Intent
import common.UriUtils

internal inline fun storeLinkUriCoroutine(intent: Intent?, viewModel: WelcomePageViewModel): Unit {
    run {
        if (UriUtils.isValidUri(intent?.data?.toString())) {
            viewModel.launchSource = intent?.data?.toString()
        }
    }
}
