/*
 * Hosts the sign-in flow. onCreate initializes the reCAPTCHA client and, only on a fresh start,
 * puts either the shop-account form or the main sign-in fragment into the content view under TAG;
 * onDestroy closes the client again. Facebook results arriving here are handed to the main
 * fragment found by that tag. openRedirect decides what opens after a successful sign-in: a link,
 * the interrupted route, or nothing.
 */
package com.torlanix.module.login

import android.content.Intent
import android.os.Bundle
import app.navigation.NavigationActionHandler
import app.thirdparty.auth.ThirdPartyAuthSettings
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.login.fragments.LoginMainFragment
import com.torlanix.module.login.fragments.LoginThirdPartyFragment
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import recaptcha.RecaptchaClient

/**
 * The sign-in screen: the phone number sign-in with the social ones (LoginMainFragment), or the
 * shop's own account form when the shop signs its members in with its own accounts. The steps it
 * opens (password, registration, third-party pages) come over it; a sign-in ends it with RESULT_OK
 * and opens what it was asked to open afterwards ([openRedirect]).
 */
class LoginMainActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialized before any fragment runs and closed in onDestroy, so the two calls span the
        // activity's life.
        RecaptchaClient.initialize(this)
        // On recreation the fragment manager restores the earlier fragment, so it is not replaced
        // again.
        if (savedInstanceState == null) {
            // The shop setting is read only on a fresh start, and it picks which form is shown.
            val useShopAccount = ThirdPartyAuthSettings.getInstance(this).isUseThirdPartyLogin
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, if (useShopAccount) LoginThirdPartyFragment() else LoginMainFragment(), TAG)
                .commit()
        }
    }

    /** Facebook reports its sign-in to the activity; its callback manager lives with the sign-in form. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a LoginMainFragment under TAG receives the result; with the shop-account form the
        // cast gives null and nothing is forwarded.
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag(TAG) as? LoginMainFragment)?.onFacebookResult(requestCode, resultCode, data)
    }

    /**
     * Once signed in: the link the sign-in was given (LoginMainActivityArgs.redirectUrl) opens as
     * the app opens links; opened by the login interceptor, the route that was asked for goes on.
     */
    fun openRedirect() {
        val args = LoginMainActivityArgs.fromBundle(intent.extras)
        val url = args.redirectUrl
        // A non-blank redirect link wins. The interceptor resumes only when there is no link and
        // the request code is the interceptor's login code; otherwise nothing opens.
        if (!url.isNullOrBlank()) {
            NavigationActionHandler(this).handleAction(NavigationAction.NavToCustomUrl, url)
        } else if (args.requestCode == LoginInterceptor.REQUEST_CODE_LOGIN) {
            LoginInterceptor.resume(this)
        }
    }

    override fun onDestroy() {
        // Closed before super.onDestroy, pairing with the initialize call in onCreate.
        RecaptchaClient.close()
        super.onDestroy()
    }

    companion object {
        const val TAG = "login"
    }
}
