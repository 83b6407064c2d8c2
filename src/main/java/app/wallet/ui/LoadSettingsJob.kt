/*
 * Sets loading to true and runs GetSettingsBlock through CoroutineHelper for a login result. It
 * then lets the view model apply that result with a lambda that stores the settings value it
 * receives.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CoroutineHelper
import com.payments91app.sdk.wallet.MultipassLoginResult
import com.payments91app.sdk.wallet.WalletActivityViewModel

class LoadSettingsJob(
    private val viewModel: WalletActivityViewModel,
) {

    suspend fun run() {
        viewModel.loading.value = true
        val result = CoroutineHelper.executeForResult<MultipassLoginResult<WalletSettings>>(
            block = GetSettingsBlock(viewModel.repository),
        )
        viewModel.applyLoginResult(result, LoadSettingsCallback) { viewModel.settings.value = it }
    }
}
