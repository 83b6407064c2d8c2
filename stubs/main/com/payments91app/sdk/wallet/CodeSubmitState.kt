/*
 * Stand-in for the payments wallet SDK (served by no registry): the pay page's state: the payment
 * of the submitted code, the pay type picked, a card to add, and the paid transaction's popup.
 */
package com.payments91app.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.ui.SubmitCodeAction
import app.wallet.ui.TransIdType
import com.payments91app.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

class CodeSubmitState(val wallet: WalletActivityViewModel) : ViewModel() {
    val payment = MutableLiveData<Payment?>()
    val payType = MutableLiveData<PayType?>()

    /** The page asks for a card to be added; refresh clears it. */
    val addCard = MutableLiveData<Boolean?>()
    val transaction = MutableLiveData<Transaction?>()

    fun selectPayType(type: PayType) {
        payType.value = type
    }

    /** Clears the page's requests and loads its cards and payment anew. */
    fun refresh() {
        addCard.value = false
        viewModelScope.launch {
            wallet.refreshCards()
            payment.value?.let { SubmitCodeAction(this@CodeSubmitState, it.code).invoke() }
        }
    }

    /** The popup of a transaction (of the one id type the wallet server names it by). */
    suspend fun loadTransactionPopup(type: TransIdType, id: String) = wallet.call({ transaction(wallet.accessToken, id) }) { transaction.value = it }
}
