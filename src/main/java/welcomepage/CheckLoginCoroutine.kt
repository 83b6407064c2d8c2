/*
 * Runs the welcome page's login check as a suspend extension on a CoroutineScope. It first logs
 * out through the login manager when the repository reports a "Logout" status. It returns early
 * when FeatureFlags says no member is logged in. Otherwise it fetches VIP member data again when
 * the stored details are incomplete, writing ids and codes into MemberIdStore and the member
 * profile. Whenever it gets past the logged-in check, it pushes the stored profile into
 * MemberTracker and hands the stored member code to the app's member manager.
 */
package welcomepage

import returncode.ReturnCode
import com.torlanix.base.config.AppConfig
import app.handlers.MemberIdStore
import hp.HelperCheck
import member.FeatureFlags
import i3.MemberTracker
import io.MemberItemDataSaver
import app.quasatra.ui.QuasaTraAppProvider
import kotlinx.coroutines.CoroutineScope
import services.ServiceLocator

/**
 * Holds only the view model, whose repository supplies the login status, the member profile and
 * the remote fetches used below.
 */
class CheckLoginCoroutine(
    val viewModel: WelcomePageViewModel,
) {
    /**
     * The logout step runs before the logged-in check, so it happens whether or not the function
     * returns early.
     */
    suspend fun CoroutineScope.invoke() {
        val status = viewModel.repository.getLoginStatus()
        if ("Logout" == status) {
            ServiceLocator.getInstance().loginManager().logout()
        }
        val repository = viewModel.repository
        if (!FeatureFlags.isLoggedIn()) {
            return
        }
        // The VIP member data is only fetched again when the stored login details are incomplete
        val skipFetch = MemberIdStore().getMemberCode() != "" &&
            (!AppConfig.memberConfig().isEnabled || AppConfig.outerMemberId().length != 0) &&
            !(HelperCheck.isPhoneRequired() && repository.memberProfile().getMemberPhoneNumber().length == 0) &&
            !repository.memberProfile().getMemberCountryProfileId().isBlank() &&
            !repository.memberProfile().getMemberCountryCode().isBlank() &&
            !repository.memberProfile().getMemberPhoneNumber().isBlank()
        // skipFetch is true only when a member code is stored, the member config is disabled or an
        // outer member id is set, a phone number exists if one is required, and country profile
        // id, country code and phone number are all non-blank. For example, a stored member code
        // with a blank country code still leads into this branch.
        if (!skipFetch) {
            val fetchVipCenterProfile = repository.fetchVipMemberData()
            // Member data is written only for API0001 or API0003. Any other code skips these
            // writes but still goes on to the item data fetch below.
            if (ReturnCode.API0001.toString() == fetchVipCenterProfile.returnCode ||
                ReturnCode.API0003.toString() == fetchVipCenterProfile.returnCode
            ) {
                val memberIdStore = MemberIdStore()
                fetchVipCenterProfile.datum?.vipMember?.let {
                    val memberId = it.memberId
                    // The preferences may be null until initPreferences runs, so they are set up
                    // before an editor is taken from them.
                    if (memberIdStore.preferences == null) {
                        memberIdStore.initPreferences()
                    }
                    val editor = memberIdStore.preferences.sharedPreferences.edit()
                    editor.putLong("com.login.member.member.id", memberId)
                    // apply updates the preferences in memory at once and writes them to disk in
                    // the background.
                    editor.apply()
                }
                // The member code goes both to the tracker and to the store.
                fetchVipCenterProfile.datum?.memberCode?.let { memberCode: String ->
                    MemberTracker.getInstance().setMemberCode(memberCode)
                    memberIdStore.putString("com.login.member.member.code", memberCode)
                }
                fetchVipCenterProfile.datum?.vipShopMemberCard?.let {
                    val cardId = it.id
                    // Same null check as for the member id, since each block may run without the
                    // other.
                    if (memberIdStore.preferences == null) {
                        memberIdStore.initPreferences()
                    }
                    val editor = memberIdStore.preferences.sharedPreferences.edit()
                    editor.putLong("com.login.member.member.cardid", cardId)
                    editor.apply()
                }
                fetchVipCenterProfile.datum?.vipMemberCode?.let {
                    memberIdStore.putString("com.torlanix.member.vip.member.code", it)
                }
                val profile = repository.memberProfile()
                profile.setMemberFullName(fetchVipCenterProfile.datum?.vipMemberInfo?.fullName)
                // A missing gender is stored as 0, and a missing outer id is stored as an empty
                // string.
                profile.setMemberGender(fetchVipCenterProfile.datum?.vipMemberInfo?.gender ?: 0L)
                AppConfig.setOuterMemberId(fetchVipCenterProfile.datum?.vipMember?.outerId ?: "")
            }
            // The card id falls back to 0 when the response has no shop member card, including
            // when the return-code check above failed. Item data is still fetched and saved with
            // that id.
            val cardId = fetchVipCenterProfile.datum?.vipShopMemberCard?.id ?: 0L
            val fetchMemberInfo = repository.fetchVipMemberItemData(cardId)
            MemberItemDataSaver(repository.context).save(fetchMemberInfo)
            // memberCallback is optional; with none registered, the update is not signalled.
            MemberTracker.getInstance().memberCallback?.onUpdated()
        }
        // From here the tracker is filled from stored values rather than from the response, so
        // this part runs the same whether or not the fetch ran.
        val tracker = MemberTracker.getInstance()
        val memberIdStore = MemberIdStore()
        val profile = repository.memberProfile()
        tracker.setMemberCode(memberIdStore.getMemberCode())
        val preferences = profile.preferences
        val fullName = profile.getMemberFullName()
        tracker.profileTracker?.setFullName(fullName)
        // -1 is returned when no gender value is stored under this key.
        tracker.setGender(preferences.getLong("com.login.member.gender", -1L))
        val firstName = profile.getMemberFirstName()
        tracker.profileTracker?.setFirstName(firstName)
        val lastName = profile.getMemberLastName()
        tracker.profileTracker?.setLastName(lastName)
        val email = profile.getMemberEmail()
        tracker.profileTracker?.setEmail(email)
        tracker.setBirthday(profile.getMemberBirthday())
        tracker.setPhone(profile.getMemberCountryCode(), profile.getMemberPhoneNumber())
        // Empty strings become null, so an absent email, phone number or country code reaches
        // updateUserInfo as null.
        val memberEmail = profile.getMemberEmail().takeIf { it.length != 0 }
        val memberPhoneNumber = profile.getMemberPhoneNumber().takeIf { it.length != 0 }
        val memberCountryCode = profile.getMemberCountryCode().takeIf { it.length != 0 }
        MemberTracker.updateUserInfo(repository.context, memberEmail, memberPhoneNumber, memberCountryCode)
        val app = QuasaTraAppProvider.getApp()
        val store = MemberIdStore()
        val memberManager = app.memberManager
        // The member manager receives the stored member code, which the fetch branch may have just
        // written.
        memberManager.updateMemberId(store.getMemberCode())
    }
}
