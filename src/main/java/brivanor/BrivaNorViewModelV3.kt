/*
 * Drives the member zone screen. refreshAction launches a load through BrivaNorRepoV3, and publish
 * fans the result out to brivaNorLiveData and one LiveData per part. Failures and LINE results
 * become one-shot BrivaNorEvent values on events. The repository receives this view model during
 * load, so its error handlers, LINE flow and card flow can reach back into it and into repo.
 * Photo, LINE and delete actions run in viewModelScope and end in an event or in
 * refreshAction(true), which the isLoading guard turns into a no-op while a load runs.
 */
package brivanor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.MemberApiRepository
import cb.BrivaNorEvent
import com.torlanix.R
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.brivanor.v2.BrivaNorV2Data
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.LineBindingDisplay
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.StoreCreditAccountData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import io.MemberHelper
import app.webapi.continuation.ApiClientProvider
import errorcode.DisplayCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.HttpClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.ApiResult
import uistate.LoadingState
import uistate.UploadPhotoState
import livedata.ActionLiveData
import member.MemberProfile
import opencard.CardStatus
import reporting.ErrorReporter
import returncode.ReturnCode

/**
 * The member zone's state: the data loaded from the shop, each part as it arrives, and the events
 * its screen shows once (errors, LINE binding results).
 */
class BrivaNorViewModelV3(val identityHelper: MemberHelper, private val api: MemberApiRepository) : BrivaNorViewModel(identityHelper, api) {
    /**
     * Created per view model; its saver stores every successful load using api.context.
     */
    val repository = BrivaNorRepoV3(api, BrivaNorDataSaver(api.context))

    /** The data of each load, as it ends. */
    val memberInfo = MutableLiveData<BrivaNorV2Data>()

    /**
     * Exposes events read-only, so only this view model sets them.
     */
    fun brivaNorEvent(): LiveData<BrivaNorEvent> = events

    // Each part of the data, posted as a load ends.
    val vipMemberData = MutableLiveData<VipMemberDataRoot>()
    /**
     * vipMemberDisplayLink and vipMemberDisplayLinkData always get the same value; only the first
     * allows null.
     */
    val vipMemberDisplayLink = MutableLiveData<VipMemberDisplayLink?>()
    val vipMemberDisplayLinkData = MutableLiveData<VipMemberDisplayLink>()
    val shippingStatusResult = MutableLiveData<ShippingStatus>()
    val vipMemberDisplaySettingsData = MutableLiveData<VIPMemberDisplaySettings>()
    /**
     * Holds a CardStatus built from whether the tier record's Data is null: CardStatus(true) when
     * it is, CardStatus(false) otherwise.
     */
    val crmMemberTierData = MutableLiveData<CardStatus>()
    val fullCostGiftInfo = MutableLiveData<FullCostGift?>()
    /**
     * crmMemberPromotion and promotionServiceList are set from the same promotions.
     */
    val crmMemberPromotion = MutableLiveData<PromotionDiscount?>()
    val promotionServiceList = MutableLiveData<PromotionDiscount?>()
    val crmShopMemberCardData = MutableLiveData<CrmShopMemberCard>()
    val lineJoiningRewardInfoData = MutableLiveData<LineJoiningRewardInfoData?>()
    val lineJoiningDisplay = MutableLiveData<LineBindingDisplay?>()
    val storeCreditAccountData = MutableLiveData<StoreCreditAccountData?>()

    /** Set when the member's card changed elsewhere, so the member zone loads again. */
    val memberCardUpdateAction = ActionLiveData<Boolean>()

    // The member photo: the screen picks an image on pickImageEvent, and hears how its upload went.
    val pickImageEvent = ActionLiveData<Boolean>()
    val imageUploadResult = ActionLiveData<UploadPhotoState>()

    /** Whether a load is running. */
    val isLoading = MutableLiveData(false)

    /** Loads the member zone from the shop, unless a load is running. */
    fun refreshAction(isRefresh: Boolean) {
        // viewModelScope runs on Dispatchers.Main.immediate, so a call from the main thread sets
        // isLoading inside loadBrivaNor before returning, and later calls stop here until the load
        // ends.
        if (isLoading.value == true) return
        viewModelScope.launch { loadBrivaNor(isRefresh) }
    }

    /**
     * Loads the member zone from the shop; a refresh keeps what is shown until the new data is in.
     * A failure shows its message.
     */
    suspend fun loadBrivaNor(isRefresh: Boolean) {
        // A first load clears the shown data so the screen starts empty, while a refresh keeps it.
        if (!isRefresh) brivaNorLiveData.value = null
        isLoading.value = true
        try {
            // The stored full name goes in as the fallback display name. A failed VIP request or a
            // non-API0001 code throws from load and lands in the catch.
            publish(repository.load(MemberProfile(api.context).getMemberFullName(), this))
        } catch (e: Exception) {
            ErrorReporter.report(e)
            // setValue needs the main thread, and viewModelScope runs there.
            events.setValue(BrivaNorEvent.ShowError(errorMessage(e)))
        } finally {
            // Cleared even on failure, so a failed load never blocks later refreshAction calls.
            isLoading.value = false
        }
    }

    private fun publish(data: BrivaNorV2Data) {
        // brivaNorLiveData is set first and memberInfo last. setValue notifies observers at once,
        // so an observer of memberInfo sees every part already set, while an observer of
        // brivaNorLiveData still sees the previous load in the per-part LiveData.
        brivaNorLiveData.value = data
        vipMemberData.value = data.mVipMemberDataRoot
        vipMemberDisplayLink.value = data.mVipMemberDisplayLink
        vipMemberDisplayLinkData.value = data.mVipMemberDisplayLink
        shippingStatusResult.value = data.mShippingStatus
        vipMemberDisplaySettingsData.value = data.mVipMemberDisplaySettings
        crmMemberTierData.value = CardStatus(data.mCrmMemberTierData.Data == null)
        fullCostGiftInfo.value = data.mFullCostGift
        crmMemberPromotion.value = data.mCrmMemberPromotion
        promotionServiceList.value = data.mCrmMemberPromotion
        crmShopMemberCardData.value = data.mCrmShopMemberCard
        lineJoiningRewardInfoData.value = data.mLineJoiningRewardInfo
        lineJoiningDisplay.value = data.mLineBindingDisplay
        storeCreditAccountData.value = data.mStoreCreditAccountData
        memberInfo.value = data
        // An unbound member's LINE state is checked (MemberBoundLineStateLauncher) until a check ends.
        if (!data.mIsLineBound && !repo.cache.isLineBindingChecked) refreshMemberBoundLineState()
    }

    /** Binds the member to the LINE account the sign-in gave accessToken for, and says how it went. */
    fun bindLineMember(accessToken: String) {
        viewModelScope.launch {
            val result = try {
                val response = repository.bindLineMember(accessToken)
                // Only API0001 maps the answer's data to a result. Any other code, or an
                // exception, gives SystemError, and an event is set in every case.
                if (ReturnCode.from(response.returnCode) == ReturnCode.API0001) {
                    BindingLineMemberResult.from(response.data)
                } else {
                    BindingLineMemberResult.SystemError
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                BindingLineMemberResult.SystemError
            }
            events.setValue(BrivaNorEvent.LineBindingResult(result))
        }
    }

    /**
     * Checks whether the member is bound to LINE now: bound (or the check failed), the member zone
     * loads again (loyaltyLiveData); unbound, it invites to bind where the shop asks (navigationEvents).
     */
    fun refreshMemberBoundLineState() {
        // Passes this launched coroutine's scope to the launcher, so that scope ends when
        // viewModelScope is cancelled.
        viewModelScope.launch { MemberBoundLineStateLauncher(true, this@BrivaNorViewModelV3).invoke(this) }
    }

    /** The member chose to change its photo. */
    fun pickMemberPhoto() = pickImageEvent.setValue(true)

    /** Uploads the member's new photo (a JPEG) and says how it went. */
    fun uploadMemberPhoto(photo: ByteArray) {
        // Runs startUploadMemberPhoto with true in viewModelScope and returns at once.
        viewModelScope.launch { startUploadMemberPhoto(true, photo) }
    }

    /**
     * Uploads photo to uploadUrl with the fields the shop gave as headers; the progress stops, the
     * screen hears how it went, and an uploaded photo shows once the member zone loads again.
     */
    suspend fun uploadMemberPhotoJob(reportErrors: Boolean, uploadUrl: String, headers: Map<String, String>, photo: ByteArray) {
        val uploaded = try {
            withContext(Dispatchers.IO) {
                // The whole photo goes as one PUT body typed image/jpeg, so callers must pass JPEG
                // bytes.
                val request = Request.Builder().url(uploadUrl).put(photo.toRequestBody("image/jpeg".toMediaType()))
                // Each header is set with header(), which replaces any earlier value of the same
                // name.
                headers.forEach { (name, value) -> request.header(name, value) }
                // use closes the response. Success means an HTTP status from 200 to 299, and the
                // body is never read.
                HttpClientFactory.create().newCall(request.build()).execute().use { it.isSuccessful }
            }
        } catch (e: Exception) {
            // Network or URL errors count as a failed upload and are reported only when
            // reportErrors is true.
            if (reportErrors) ErrorReporter.report(e)
            false
        }
        // postValue works from any thread; observers receive the value later on the main thread.
        events.postValue(LoadingState(false))
        imageUploadResult.postValue(UploadPhotoState(uploaded))
        // A successful upload reloads to show the new photo, unless a load is already running, in
        // which case refreshAction does nothing.
        if (uploaded) refreshAction(true)
    }

    /** Deletes the member's photo; the member zone loads again without it. */
    fun deleteMemberPhoto() {
        viewModelScope.launch {
            try {
                // A failure is only reported: no event is set and the zone does not reload.
                withContext(Dispatchers.IO) { ApiClientProvider.apiClient().deleteMemberPhoto() }
                refreshAction(true)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    /** The error a failed part of the member zone's load ends with: its source and the API's code. */
    fun createApiException(source: ApiResult.ErrorSource, apiCode: String): DisplayCodeException =
        DisplayCodeException(DisplayCodeGenerator.generate(DisplayCodeGenerator.Host.valueOf(source.name), apiCode, "99", DisplayCodeGenerator.Page.BrivaNor))

    /** The LINE sign-in failed or was cancelled. */
    fun onLineLoginFailed(cancelled: Boolean) {
        // A cancelled sign-in shows nothing, and any other failure shows the NoLineId result.
        if (!cancelled) events.setValue(BrivaNorEvent.LineBindingResult(BindingLineMemberResult.NoLineId))
    }

    private fun errorMessage(e: Exception): String {
        // A DisplayCodeException shows its own message unless it is blank, and otherwise the
        // load-error text with its display code. Any other exception shows the generic load error.
        val context = api.context
        return when (e) {
            is DisplayCodeException -> e.message?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.brivanor_load_error_code, e.displayCode)
            else -> context.getString(R.string.brivanor_load_error)
        }
    }
}
