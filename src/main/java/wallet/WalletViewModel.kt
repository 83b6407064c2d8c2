/*
 * Prepares the data needed to launch a wallet page and publishes it through LiveData, with a
 * loading flag alongside. When multipass is enabled it first fetches a token for the current user
 * and stored GUID; otherwise launch info is posted at once with a null token. The preparing flag
 * is set at call time and cleared when preparation ends.
 */
package wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import app.handlers.IdManager
import member.FeatureFlags
import kotlinx.coroutines.launch
import reporting.ErrorReporter

class WalletViewModel : ViewModel() {
    private val multipassRepo = MultipassRepo()
    private val settings = IdManager()

    var preparing = false
    val launchInfo = MutableLiveData<WalletLaunchInfo?>()
    val loadingState = MutableLiveData<Boolean>()

    /**
     * preparing is set synchronously, before the coroutine is started.
     */
    fun prepareLaunchInfo(type: WalletPage, shouldVerify: Boolean, shouldWelcome: Boolean) {
        preparing = true

        // viewModelScope runs on the main dispatcher, so the LiveData values below are set
        // directly through value.
        viewModelScope.launch {
            try {
                loadingState.value = true

                if (FeatureFlags.isMultipassEnabled()) {
                    // The token fetch runs in its own child coroutine; its errors are caught and
                    // reported by the inner catch, not the outer one.
                    viewModelScope.launch {
                        try {
                            val userId = AppConfig.getUserId()
                            val guid = settings.getGUID("com.torlanix.app.guid")

                            val multipass = multipassRepo.fetchMultipassToken(userId, guid)

                            // Any return code other than API0001 becomes the exception message and
                            // is reported, leaving launchInfo unchanged.
                            if (multipass.returnCode != "API0001") {
                                throw Exception(multipass.returnCode)
                            }

                            val info = WalletLaunchInfo(
                                token = multipass.multipassToken,
                                type = type,
                                shouldVerify = shouldVerify,
                                shouldWelcome = shouldWelcome,
                            )
                            launchInfo.value = info
                        } catch (e: Throwable) {
                            ErrorReporter.report(e)
                        } finally {
                            // Runs on success and failure alike, clearing loading and preparing.
                            loadingState.value = false
                            preparing = false
                        }
                    }
                } else {
                    // Without multipass the token is null and the page and flags pass through
                    // unchanged.
                    val info = WalletLaunchInfo(
                        token = null,
                        type = type,
                        shouldVerify = shouldVerify,
                        shouldWelcome = shouldWelcome,
                    )
                    launchInfo.value = info
                    loadingState.value = false
                    preparing = false
                }
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
        }
    }
}
