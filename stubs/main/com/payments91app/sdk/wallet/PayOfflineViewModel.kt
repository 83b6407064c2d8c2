/*
 * Stand-in for the payments wallet SDK (served by no registry): the offline pay page's state. It
 * asks the wallet server for a pay code for the card to pay with; the app's PayOfflinePollingJob
 * submits the code on screen every few seconds, which asks for its transaction: a paid code gives
 * the result, an expired one is replaced by a new code. A refused code request is the page's
 * error (and no code is on screen).
 */
package com.payments91app.sdk.wallet

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.CodeChannel
import app.wallet.ui.ErrorResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PayOfflineViewModel(private val wallet: WalletActivityViewModel, private val cardUuid: String, private val scope: CoroutineScope) {
    /** The pay code on screen. */
    val codeInfo = MutableLiveData<PayCode?>()

    /** The transaction of a paid code. */
    val result = MutableLiveData<PayCode?>()

    /** Why the page has no code. */
    val error = MutableLiveData<ErrorResult<PayErrorType>?>()

    suspend fun newCode() = wallet.call({ payCode(wallet.accessToken, cardUuid) }, onError = {
        codeInfo.value = null
        error.value = ErrorResult(PayErrorType.of(it.code), it.message.ifEmpty { it.code })
    }) { codeInfo.value = it }

    /** A new code in place of the one on screen. */
    fun refresh() {
        scope.launch { newCode() }
    }

    suspend fun submitCode(channel: CodeChannel, code: String) {
        var expired = false
        wallet.call({ payCodeStatus(wallet.accessToken, code) }, onError = {}) { status ->
            if (status.status == "Paid") result.value = status
            expired = status.status == "Expired" && codeInfo.value?.code == code
        }
        if (expired) newCode()
    }
}
