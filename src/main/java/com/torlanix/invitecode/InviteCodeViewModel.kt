/*
 * Loads the invite information on viewModelScope each time load is called, and splits the reply
 * across the LiveData fields the page observes; isLoading brackets the call.
 */
package com.torlanix.invitecode

import almefen.InviteCodeContent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/** The member's invite code and the running invite campaign, loaded from the shop. */
class InviteCodeViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val code = MutableLiveData<String>()
    val content = MutableLiveData<InviteCodeContent>()

    /** Whether the campaign still gives rewards, so that inviting and copying are offered. */
    val isEnabled = MutableLiveData<Boolean>()

    /** True when no campaign runs: the page says so instead of its rules. */
    val hasNoCampaign = MutableLiveData<Boolean>()

    /** The shop's message when it refuses, or the error of the call. */
    val errorMessage = MutableLiveData<String>()

    fun load() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                val info = ApiClientProvider.getApi().getInviteCodeInfo(AppConfig.getShopId())
                // Only a returnCode equal to API0001 fills the page; any other code shows
                // info.message, or an empty string when that is null.
                if (info.returnCode == "API0001") {
                    code.value = info.code.orEmpty()
                    // A null content leaves the earlier value in place and sets hasNoCampaign to
                    // true instead.
                    info.content?.let { content.value = it }
                    isEnabled.value = info.isEnabled
                    hasNoCampaign.value = info.content == null
                } else {
                    errorMessage.value = info.message.orEmpty()
                }
            } catch (e: Exception) {
                // A thrown call is reported, then its message, or an empty string, is shown.
                ErrorReporter.report(e)
                errorMessage.value = e.message.orEmpty()
            } finally {
                // Runs on every path, so isLoading returns to false after a reply and after an
                // error alike.
                isLoading.value = false
            }
        }
    }
}
