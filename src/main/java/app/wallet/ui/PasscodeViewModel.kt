/*
 * Holds the passcode page's single status LiveData. submitPasscode moves it to Loading, then to
 * Verified or Error; null means nothing has been submitted yet.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payments91app.sdk.wallet.WalletActivityViewModel

/** The passcode page's state: the passcode entered is verified by the wallet server (VerifyPasscodeCoroutine). */
class PasscodeViewModel(val wallet: WalletActivityViewModel) : ViewModel() {
    /**
     * Sealed, so a when over it covers all three cases without an else.
     */
    sealed class Status {
        object Loading : Status()
        object Verified : Status()

        /** A wrong passcode (remaining tries left), too many of them (restricted), or another error's message. */
        class Error(val code: String, val message: String, val remaining: Int? = null) : Status()
    }

    val status = MutableLiveData<Status?>()
}
