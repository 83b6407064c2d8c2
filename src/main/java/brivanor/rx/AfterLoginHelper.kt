/*
 * Runs in a coroutine on the main thread: after storing the member, clearing the referral flag and
 * logging the event, it asks the shop whether a password reset is forced and either routes there
 * or finishes the sign-in activity. The companion's helpers let other sign-in paths store the
 * member or finish in the same way.
 */
package brivanor.rx

import android.app.Activity
import android.content.Context
import app.globalization.LoadingDialog
import app.globalization.ReferralPreferences
import app.webapi.continuation.ApiClientProvider
import com.torlanix.module.login.LoginMainActivity
import analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loginregister.LoginRegisterType
import io.MemberHelper
import member.MemberProfile
import reporting.ErrorReporter
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames
import util.CompositeDisposableHelper

/**
 * What follows a sign-in the shop accepted (its session token is already on the device, see
 * network.HttpClientFactory): the member's profile is fetched and kept where the member pages
 * read it, the referral the sign-in carried is done with, the sign-in is tracked, the screen
 * that asked for the sign-in gets RESULT_OK, and the sign-in screen opens what it was to open next
 * (first the forced password reset, where the shop asks for one).
 */
class AfterLoginHelper(
    private val context: Context,
    private val shopId: Int,
    private val compositeDisposableHelper: CompositeDisposableHelper,
) {
    /** Told when a sign-in step goes to the shop. */
    fun interface LoginListener {
        fun onLoginStart()
    }

    var loginListener: LoginListener? = null

    fun handleLoginResult(callback: LoadingDialog?, loginRegisterType: LoginRegisterType, sessionKey: String) {
        // A standalone scope on the main dispatcher; it is not cancelled with the screen, and the
        // API calls below suspend rather than block it.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                saveMember(context)
            } catch (t: Throwable) {
                // A failed profile save is reported but doesn't stop the sign-in.
                ErrorReporter.report(t)
            }
            // The pending referral flag is cleared only when the dialog's d() returns non-null; a
            // null callback keeps the flag.
            if (callback?.d() != null) ReferralPreferences(context).hasPendingReferral = false
            Analytics.getInstance().logLoginEvent(loginRegisterType.name, "success", shopId.toString(), sessionKey)
            // A context that isn't an activity can't be finished or navigated from, so the flow
            // ends after the logging.
            val activity = context as? Activity ?: return@launch
            // A member signed in with a password the shop texted sets their own first.
            if (mustResetPassword()) {
                RouterHelper.build(RouteNames.routingForceResetPasswordFragment).navigate(activity, null)
            } else {
                finishSignIn(activity)
            }
        }
    }

    /**
     * Only the exact string "true" forces the reset; any failure is reported and counts as no
     * reset, so the sign-in still finishes.
     */
    private suspend fun mustResetPassword(): Boolean = try {
        ApiClientProvider.getApi().getForceResetPassword(shopId).Data == "true"
    } catch (t: Throwable) {
        ErrorReporter.report(t)
        false
    }

    companion object {
        /** The sign-in is done: the screen that asked for it gets RESULT_OK, the sign-in screen opens what it was to open next. */
        fun finishSignIn(activity: Activity) {
            // The result is set before finish so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            (activity as? LoginMainActivity)?.openRedirect()
            activity.finish()
        }

        /** Keeps the signed-in member's id, code, card, VIP card's barcode and name in the member store. */
        suspend fun saveMember(context: Context) {
            // No member data leaves the store untouched.
            val data = ApiClientProvider.getApi().getVipMemberData().datum ?: return
            val profile = MemberProfile(context)
            // A missing id is stored as 0 and a missing code as an empty string; apply writes in
            // the background.
            profile.preferences.edit()
                .putLong("com.login.member.member.id", data.vipMember?.memberId ?: 0L)
                .putString("com.login.member.member.code", data.memberCode.orEmpty())
                .putLong("com.login.member.member.cardid", data.vipShopMemberCard?.id ?: 0L)
                .apply()
            profile.setMemberFullName(data.vipMemberInfo?.fullName)
            MemberHelper(context).saveVipCard(data.vipShopMemberCard)
        }
    }
}
