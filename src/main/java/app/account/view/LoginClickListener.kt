/*
 * One click listener serves two screens, selected by the action number. Action 0 treats the
 * contract as the login view and starts a Facebook login. Any other action treats the contract as
 * the location list fragment and asks for a permission. The contract must match its action, or the
 * cast throws ClassCastException.
 */
package app.account.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.facebook.login.LoginManager
import com.torlanix.base.config.LoginType
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.utils.AppUtils
import facebook.FacebookAccessTokenTracker
import facebook.FacebookLoginCallbackAdapter
import facebook.FacebookLoginHelper

class LoginClickListener(
    private val contract: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0: Facebook login on the login page; anything else: the location list fragment
        when (action) {
           0 -> {
               (contract as LoginViewImpl).run loginView@{
                   // The keyboard is hidden and analytics events are recorded before the login
                   // type is selected.
                   phoneNumberInput.hideKeyboard()
                   faManager.run {
                       trackLoginStart()
                       trackFacebookLogin()
                   }
                   mainViewModel.selectLoginType(LoginType.Facebook)
                   fbComponent.loginHelper.run {
                       // The result callback is set before the SDK callback is registered, so the
                       // adapter can forward results to the login view.
                       resultCallback = FacebookLoginResultCallback(
                           contract = this@loginView
                       )
                       // Logging out first clears any current Facebook session, so each click
                       // starts a fresh login.
                       LoginManager.getInstance().logOut()
                       // Results reach this callback only if callbackManager is given the host's
                       // activity results.
                       LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallbackAdapter(this@run))
                       val readPermissions: List<String> = FacebookLoginHelper.readPermissions
                       val activity: FragmentActivity? = hostActivity
                       if (activity != null) {
                           LoginManager.getInstance().logInWithReadPermissions(activity, readPermissions)
                       } else {
                           LoginManager.getInstance().logInWithReadPermissions((null as Fragment?)!!, readPermissions)
                       }
                       // A new token tracker is created after each login request.
                       tracker = FacebookAccessTokenTracker()
                   }
               }
           }
           else -> {
               (contract as O2OLocationListFragment).run {
                   // requireActivity throws if the fragment is not attached; 999 is the request
                   // code passed along.
                   AppUtils.requestPermission(
                       requireActivity(),
                       999
                   )
               }
           }
        }
    }
}
