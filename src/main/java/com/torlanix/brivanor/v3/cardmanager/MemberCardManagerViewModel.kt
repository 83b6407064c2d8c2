/*
 * Keeps the card manager's state in LiveData fields that the screen's pages observe, and starts
 * every card operation as a coroutine in viewModelScope, so the operation is cancelled when this
 * ViewModel is cleared. The card list lives in cards. The default card, the online card and the
 * transfer target are all read from its current value, so they are null until a load has filled
 * it. Each operation calls a top-level function and passes it this ViewModel, which gives that
 * function access to the event fields here. Shop operation settings and the code of a card just
 * bound are kept on repo. runOperation gates actions on the settings, and onCardListLoaded reads
 * the bound card's code after each load.
 */
package com.torlanix.brivanor.v3.cardmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brivanor.cardmanager.ErrorMessageEvent
import app.brivanor.cardmanager.LoadingState
import app.brivanor.cardmanager.MaintenanceEvent
import app.brivanor.cardmanager.MemberCardDataLoader
import app.brivanor.cardmanager.MemberCardManagerRepo
import app.brivanor.cardmanager.SetDefaultCardSuccessEvent
import app.brivanor.cardmanager.ShowProgressBar
import app.brivanor.cardmanager.ShowUnbindSuccessPopup
import app.brivanor.cardmanager.TransferPointSuccessState
import app.brivanor.cardmanager.UnbindFailEvent
import app.brivanor.cardmanager.UnbindSuccessEvent
import app.brivanor.cardmanager.setDefaultCardCoroutine
import app.brivanor.cardmanager.unbindMemberCardAndTransferPoint
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import kotlinx.coroutines.launch
import livedata.ActionLiveData

/** The card manager's state: the member's cards, loading and errors, and the card operations. */
class MemberCardManagerViewModel(val repo: MemberCardManagerRepo) : ViewModel() {
    /**
     * Private, so pages reach it only through cardList(). Every card lookup below reads its
     * current value, which is null before the first load.
     */
    private val cards = MutableLiveData<List<MemberCardItem>>()
    private val loadingState = MutableLiveData<LoadingState>()
    /**
     * errorMessageLiveData, errorEvent and alertMessage() all return this same object, so a value
     * set through any of them reaches every observer of the others.
     */
    val errorMessage = MutableLiveData<ErrorMessageEvent>()
    val errorMessageLiveData get() = errorMessage
    /**
     * progressBarLiveData returns this same object.
     */
    val progress = MutableLiveData<ShowProgressBar>()
    val progressBarLiveData get() = progress
    val maintenanceEvent = ActionLiveData<MaintenanceEvent>()
    val setDefaultSuccessEvent = ActionLiveData<SetDefaultCardSuccessEvent>()
    val showUnbindSuccessEvent = MutableLiveData<ShowUnbindSuccessPopup>()
    val unbindSuccessEvent = ActionLiveData<UnbindSuccessEvent>()
    val unbindFailEvent = ActionLiveData<UnbindFailEvent>()
    /**
     * Returns the same object as loading(), so both names observe one loading state.
     */
    val loadingEvent get() = loadingState
    val errorEvent get() = errorMessage
    val bindCardSuccessEvent = ActionLiveData<Unit>()
    val bindCardFailEvent = MutableLiveData<app.brivanor.cardmanager.StabilityInstanceHolder>()
    val cardCodeMissingEvent = ActionLiveData<Unit>()
    val transferResultEvent = MutableLiveData<TransferPointSuccessState>()
    val transferSuccessEvent = ActionLiveData<app.brivanor.cardmanager.TransferSuccessEvent>()
    val transferFailEvent = ActionLiveData<app.brivanor.cardmanager.TransferFailEvent>()

    val bindMemberCardSuccessPopupEvent = ActionLiveData<app.brivanor.cardmanager.BindMemberCardSuccessPopupEvent>()

    /** A card tapped: its stored-value page in the wallet opens. */
    val storedValueWalletEvent = ActionLiveData<app.brivanor.cardmanager.StoredValueWallet>()

    /**
     * Returns the mutable object itself, not a copy, so a caller can also set the card list.
     */
    fun cardList(): MutableLiveData<List<MemberCardItem>> = cards

    fun loading(): MutableLiveData<LoadingState> = loadingState

    fun alertMessage(): MutableLiveData<ErrorMessageEvent> = errorMessage

    /** Loads the member's cards with their points, settings and metas. */
    fun loadMemberCards() {
        // load receives the launched coroutine's own scope, which is a child of viewModelScope.
        viewModelScope.launch { MemberCardDataLoader(true, this@MemberCardManagerViewModel).load(this) }
    }

    /**
     * Another name for loadMemberCards; a refresh is a full reload.
     */
    fun refreshMemberCards() = loadMemberCards()

    /** The cards are in: a card just bound that has points offers to move them to the current card. */
    fun onCardListLoaded() {
        // Cleared before the early return below, so every finished load resets it, whether or not
        // a card was just bound.
        repo.isLoading = false
        // Returns when no card was just bound, or when no loaded card has that code. In the second
        // case memberCardNo is kept, so a later load can still match it.
        val bound = repo.memberCardNo?.let { code -> cards.value?.firstOrNull { it.code == code } } ?: return
        // Cleared before the check, so the offer is made at most once per bind, even when it ends
        // up not being shown.
        repo.memberCardNo = null
        // Null points count as zero. A bound card with 120 points that is not the default card
        // raises the popup. With 0 or null points, or when it is the default card, nothing is
        // shown. If there is no default card at all, the codes differ and the popup is shown.
        if ((bound.points ?: java.math.BigDecimal.ZERO).signum() > 0 && bound.code != getCurrentCard()?.code) {
            bindMemberCardSuccessPopupEvent.setValue(app.brivanor.cardmanager.ShowBindMemberCardSuccessPopup(bound))
        }
    }

    /** The member's default card, which a bound card's points may move to. */
    fun getCurrentCard(): MemberCardItem? = cards.value?.firstOrNull { it.type == CardManagerState.CardType.Normal && it.isDefault }

    /**
     * Takes the first setting of that type. Returns null when settings were never loaded or the
     * type is absent.
     */
    fun findOperationSetting(type: MembershipCardOperationType): MembershipCardOperationSettings.OperationSetting? =
        repo.operationSettings?.getData()?.firstOrNull { it.operationType == type }

    /**
     * Same lookup under a shorter name.
     */
    fun findOperation(type: MembershipCardOperationType) = findOperationSetting(type)

    /** Runs block when the shop has the operation open; else tells the member it is under maintenance. */
    fun runOperation(type: MembershipCardOperationType, block: () -> Unit) {
        // Only an explicit isEnabled == false blocks the action. A missing setting, or settings
        // not loaded yet, lets block run.
        if (findOperationSetting(type)?.isEnabled == false) maintenanceEvent.setValue(Unit) else block()
    }

    /** Asks the shop's operation settings anew, then runs block as [runOperation] does. */
    fun fetchOperationSettings(type: MembershipCardOperationType, block: () -> Unit) {
        // Runs block inside the coroutine, so it may run after the caller has returned.
        viewModelScope.launch {
            // A failed request is swallowed and the previous settings stay. runOperation below
            // still runs in either case.
            runCatching { repo.getCardDataList() }.onSuccess { repo.operationSettings = it }
            runOperation(type, block)
        }
    }

    /** The card that takes the points of a card given up: the default card. */
    fun findTransferTargetCard(): MemberCardItem? = cards.value?.firstOrNull { it.type == CardManagerState.CardType.Normal && it.isDefault }

    /**
     * Returns the same card as findTransferTargetCard and getCurrentCard: the first Normal card
     * marked default.
     */
    fun cardFrom(): MemberCardItem? = findTransferTargetCard()

    /** The member's online card. */
    fun selectedCard(): MemberCardItem? = cards.value?.firstOrNull { it.type == CardManagerState.CardType.Normal && it.isOnline }

    /**
     * Computed again on each read from the current list, so it follows the latest load.
     */
    val card: MemberCardItem? get() = selectedCard()

    /**
     * Each call launches its own coroutine, so repeated calls run side by side.
     */
    fun setDefaultCard(cardCode: String) {
        viewModelScope.launch { setDefaultCardCoroutine(true, this@MemberCardManagerViewModel, cardCode) }
    }

    fun unbindMemberCard(card: MemberCardItem) {
        viewModelScope.launch { app.brivanor.cardmanager.unbindMemberCard(true, this@MemberCardManagerViewModel, card) }
    }

    /**
     * Same as unbindMemberCard.
     */
    fun unbindCard(card: MemberCardItem) = unbindMemberCard(card)

    /** Moves the card's points to the default card, then unbinds it. */
    fun unbindCardAndTransferPoint(card: MemberCardItem) {
        viewModelScope.launch { unbindMemberCardAndTransferPoint(true, this@MemberCardManagerViewModel, card) }
    }

    /** Moves all the points of one card to another. */
    fun transferPoint(fromCardCode: String, toCardCode: String) {
        // The two codes are passed on as given; nothing here checks that they differ or that
        // either card is loaded.
        viewModelScope.launch { app.brivanor.cardmanager.transferPoint(true, this@MemberCardManagerViewModel, fromCardCode, toCardCode) }
    }

    /**
     * Each call launches its own coroutine, so repeated calls run side by side.
     */
    fun bindMemberCard(cardCode: String) {
        viewModelScope.launch { app.brivanor.cardmanager.bindMemberCardCoroutine(true, this@MemberCardManagerViewModel, cardCode) }
    }

    /**
     * startCardOperation hands the callback a new OperationSetting(type) when none is stored. This
     * can happen because runOperation lets block run when the setting is missing.
     */
    companion object {
        /** Runs a card operation the shop has open, handing its settings on. */
        fun startCardOperation(
            viewModel: MemberCardManagerViewModel,
            type: MembershipCardOperationType,
            callback: (MembershipCardOperationSettings.OperationSetting) -> Unit,
        ) = viewModel.runOperation(type) { callback(viewModel.findOperationSetting(type) ?: MembershipCardOperationSettings.OperationSetting(type)) }

        /**
         * Static form of loadMemberCards for callers that hold the ViewModel.
         */
        fun refreshMemberCards(viewModel: MemberCardManagerViewModel) = viewModel.loadMemberCards()
    }
}
