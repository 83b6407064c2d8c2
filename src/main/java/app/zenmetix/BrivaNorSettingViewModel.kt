/*
 * Drives the member settings form. load() fetches the member's fields, caches them and publishes
 * them through LiveData, or falls back to the cached copy. The save and the VIP card's opening are
 * handed to job objects that receive this view model, and the companion functions post their
 * closing messages. State holds plain fields that the form reads and sets outside LiveData.
 */
package app.zenmetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handlers.StringResources
import app.memberstate.FieldRequirement
import app.memberzonestate.PresentStatusState
import app.register.RegisterMode
import com.torlanix.brivanor.v2.BrivaNorV2Utils
import com.torlanix.data.model.brivanor.MemberSettingInfo
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.views.OptionsCheckGroup
import kotlinx.coroutines.launch
import memberstate.MemberZoneResult
import memberstate.MemberZoneSettingFrom
import java.io.IOException

/**
 * The member settings form's state: the member's fields from the shop, the save and the VIP card's
 * opening, and what the form is told after them (result, presentState).
 */
class BrivaNorSettingViewModel(val repository: BrivaNorSettingDataSource) : ViewModel() {

    /** What the form was opened for and the member's fields once loaded. */
    class State {
        /**
         * Set by show() on every load, so it holds the last data shown, fresh or cached.
         */
        var memberSettingInfo: MemberSettingInfo? = null
        var requirement: FieldRequirement = FieldRequirement.Optional
        var mode: RegisterMode = RegisterMode.Normal
        var canShowCover: Boolean = false
    }

    val state = State()
    val memberSetting = MutableLiveData<MemberSettingInfo>()
    val loading = MutableLiveData(false)
    /**
     * Same LiveData as loading, under a second name.
     */
    val isLoading: MutableLiveData<Boolean> get() = loading
    val result = MutableLiveData<MemberZoneResult>()
    /**
     * Unknown until a present check sets it.
     */
    val presentState = MutableLiveData(PresentStatusState.Unknown)
    val locationMemberHint = MutableLiveData<String>()

    /** Whether the open-card present's validation offers the member the VIP card's opening. */
    val openCardValid = MutableLiveData(false)

    /** Whether the member's data was written at a store (the member is bound to a store member). */
    val writtenInfoVisible = MutableLiveData(false)

    /** Loads the member's fields; offline, the device's copy, else the error. */
    fun load() {
        // Set before launch so the form sees loading at once. finally clears it whether the fetch,
        // the cache or the fallback ended the coroutine.
        loading.value = true
        viewModelScope.launch {
            try {
                val info = repository.fetchMemberData()
                // The copy is replaced only after a successful fetch, so a failed fetch leaves the
                // last good one for the fallback.
                repository.cacheMemberData(info)
                show(info)
            } catch (e: Exception) {
                val cached = repository.cachedMemberData()
                // With no copy, the error's message is posted, empty when the exception has none.
                if (cached != null) show(cached) else result.value = MemberZoneResult.Error(e.message.orEmpty())
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Keeps state, the LiveData and the bound flag in step; an isBound of null counts as not
     * bound.
     */
    private fun show(info: MemberSettingInfo) {
        state.memberSettingInfo = info
        memberSetting.value = info
        writtenInfoVisible.value = info.isBound == true
    }

    fun saveMemberDataRequest(postData: VipMemberPostData, logErrors: Boolean) {
        SaveMemberDataJob(viewModelScope, logErrors, this, postData).run()
    }

    /** Opens the VIP card with the member's fields and the options checked. */
    suspend fun memberDataRequest(
        postData: VipMemberPostData,
        cardId: Int,
        checkGroup: OptionsCheckGroup.CheckGroupState,
        enableThirdPartyBind: Boolean,
        isBound: Boolean,
        logErrors: Boolean,
    ) {
        // This is registration only when the form was opened from Register and third-party binding
        // is off. Opened from Register with enableThirdPartyBind true, isRegistration is false.
        val isRegistration = repository.currentMode() == MemberZoneSettingFrom.Register && !enableThirdPartyBind
        UpdateVipMemberCoroutine(logErrors, this, postData, cardId, checkGroup, isBound, isRegistration).invoke()
    }

    /** A carded member may have earned the open-card gift: the full check; others the plain message. */
    suspend fun runSaveSuccess(onSuccess: suspend () -> Unit, showSuccessMessage: suspend () -> Unit) {
        // Reads the member of the last shown data; before load() has shown any, memberSettingInfo
        // is null and hasVipCard gets null.
        if (BrivaNorV2Utils.hasVipCard(state.memberSettingInfo?.member)) onSuccess() else showSuccessMessage()
    }

    companion object {
        /** The update is over: the member is told it is saved and the form closes. */
        @JvmStatic
        fun notifyUpdateFinished(isRegistration: Boolean, viewModel: BrivaNorSettingViewModel) {
            val context = viewModel.repository.context
            // setValue reaches active observers before it returns, so they see the message and
            // then Exit; swapping the two lines would post Exit first.
            viewModel.result.value = MemberZoneResult.Message(context.getString(StringResources.brivanor_fill_success))
            viewModel.result.value = MemberZoneResult.Exit
        }

        /** Asks for the open-card gift's status; unreachable, the update just finishes. */
        @JvmStatic
        suspend fun checkPresentStatus(viewModel: BrivaNorSettingViewModel, present: PresentStatusCoroutine, hide: HideLoadingCoroutine) {
            try {
                // Only IOException is caught: a network failure hides loading instead, while any
                // other exception goes up to the caller.
                present()
            } catch (e: IOException) {
                hide()
            }
        }
    }
}
