/*
 * Stand-in for the payments wallet SDK (served by no registry): the wallet screen's state, the
 * member's wallet session and the calls its pages make.
 */
package com.payments91app.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.ui.CreditCard
import app.wallet.ui.LoginErrorCode
import app.wallet.ui.StoredValueCard
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletSettings
import sdkclient.WalletSdkClient

class WalletActivityViewModel : ViewModel() {
    class Credentials(var token: String = "")

    val repository = WalletRepo(WalletSdkClient.baseUrl)
    val credentials = Credentials()
    val loading = MutableLiveData(false)

    /** The logged-in session; null before the login. */
    val session = MutableLiveData<MultipassData?>()

    /** A login the server wants verified: the pending session's access token, and its member (verificationUser). */
    val verificationToken = MutableLiveData<String?>()
    var verificationUser = UserProfile("")

    /** The login failed for good: the result the wallet closes with. */
    val closeWith = MutableLiveData<String?>()
    val message = MutableLiveData<String?>()
    val cards = MutableLiveData<List<CreditCard>>(emptyList())

    /** The wallet's info as the pay page reads it: the member's cards (cards.items). */
    class WalletInfo(val cards: Cards) {
        class Cards(val items: List<CreditCard>)
    }
    val walletInfo = MutableLiveData<WalletInfo?>()

    /** The member's stored value cards and the one the home's card list selects; null before they come. */
    val storedValueCards = MutableLiveData<StoredValueCardsData?>()
    /** The wallet's settings (LoadSettingsJob at the login), and whether biometric unlock is on. */
    val settings = MutableLiveData<WalletSettings?>()
    val biometricEnabled = MutableLiveData(false)

    /** The payment URLs the wallet was opened to pay (DeleteExpiredPaymentUrlJob drops those over a day old); the wallet screen opens it. */
    lateinit var paymentUrlRepo: PaymentUrlRepo

    /** The card the wallet's pages work on (the one to delete). */
    val cardState = WalletFragment.CardState()

    val accessToken: String get() = session.value?.accessToken.orEmpty()
    val service: WalletService get() = repository.api.client()

    /** The multipass token the wallet logs in with. */
    fun updateToken(token: String) {
        credentials.token = token
    }

    fun storeMultipass(multipass: MultipassData) {
        session.value = multipass
    }

    /**
     * Hands a login's outcome on: a success to onSuccess; an error whose code maps to a
     * verification asks for it; a refused token (401) closes the wallet, the member's session
     * being over; anything else shows the error.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleResult(result: MultipassLoginResult<*>, mapper: (String) -> LoginErrorCode, onSuccess: (MultipassData) -> Unit) =
        applyLoginResult(result as MultipassLoginResult<MultipassData>, mapper, onSuccess)

    fun <T> applyLoginResult(result: MultipassLoginResult<T>, mapper: (String) -> LoginErrorCode, onSuccess: (T) -> Unit) {
        loading.value = false
        when (result) {
            is MultipassLoginResult.Success -> onSuccess(result.data)
            is MultipassLoginResult.Error -> when {
                mapper(result.code) == LoginErrorCode.LoginVerificationRequired -> {
                    verificationUser = UserProfile(result.body["userId"].orEmpty())
                    verificationToken.value = result.body["accessToken"]
                }
                result.status == 401 -> closeWith.value = "DuplicatedLogin"
                else -> message.value = result.message.ifEmpty { result.code }
            }
        }
    }

    /** Runs a call of a logged-in page; its error's message shows, and onSuccess gets the body. */
    suspend fun <T> call(block: suspend WalletService.() -> retrofit2.Response<T>, onError: (MultipassLoginResult.Error) -> Unit = { message.value = it.message.ifEmpty { it.code } }, onSuccess: (T) -> Unit) {
        loading.value = true
        val result = CoroutineHelper.withBlock { service.block() }
        loading.value = false
        @Suppress("UNCHECKED_CAST")
        when (result) {
            is MultipassLoginResult.Success -> onSuccess(result.data as T)
            is MultipassLoginResult.Error -> onError(result)
        }
    }

    suspend fun refreshCards() = call({ cards(accessToken) }) {
        cards.value = it
        walletInfo.value = WalletInfo(WalletInfo.Cards(it))
    }

    /** The card selection page's argument: the session it adds a card for. */
    fun cardSelectionParam(): String = accessToken

    /** The stored value cards, the default one selected. */
    suspend fun refreshStoredValueCards() = call({ storedValueCards(accessToken) }) { list ->
        storedValueCards.value = StoredValueCardsData(list.map(::StoredValueCard), list.indexOfFirst { it.default }.coerceAtLeast(0))
    }
}
