package com.torlanix.brivanor.v3.cardmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brivanor.cardmanager.ErrorMessageEvent
import app.brivanor.cardmanager.LoadingState
import app.brivanor.cardmanager.MemberCardDataLoader
import app.brivanor.cardmanager.MemberCardManagerRepo
import kotlinx.coroutines.launch

/** The card manager's state: the member's cards, loading and errors, and the card operations. */
class MemberCardManagerViewModel(val repo: MemberCardManagerRepo) : ViewModel() {
    private val cards = MutableLiveData<List<MemberCardItem>>()
    private val loadingState = MutableLiveData<LoadingState>()
    val errorMessage = MutableLiveData<ErrorMessageEvent>()

    fun cardList(): MutableLiveData<List<MemberCardItem>> = cards

    fun loading(): MutableLiveData<LoadingState> = loadingState

    fun alertMessage(): MutableLiveData<ErrorMessageEvent> = errorMessage

    /** Loads the member's cards with their points, settings and metas. */
    fun loadMemberCards() {
        viewModelScope.launch { MemberCardDataLoader(true, this@MemberCardManagerViewModel).load(this) }
    }

    fun onCardListLoaded() {
        repo.isLoading = false
    }

    companion object {
        fun refreshMemberCards(viewModel: MemberCardManagerViewModel) = viewModel.loadMemberCards()
    }
}
