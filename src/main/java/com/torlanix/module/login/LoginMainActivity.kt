package com.torlanix.module.login

import android.content.Intent
import android.os.Bundle
import app.thirdparty.auth.ThirdPartyAuthSettings
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.module.login.fragments.LoginMainFragment
import com.torlanix.module.login.fragments.LoginThirdPartyFragment
import recaptcha.RecaptchaClient

/**
 * The sign-in screen: the phone number sign-in with the social ones (LoginMainFragment), or the
 * shop's own account form when the shop signs its members in with its own accounts. The steps it
 * opens (password, registration, third-party pages) come over it; a sign-in ends it with RESULT_OK.
 */
class LoginMainActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RecaptchaClient.initialize(this)
        if (savedInstanceState == null) {
            val useShopAccount = ThirdPartyAuthSettings.getInstance(this).isUseThirdPartyLogin
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, if (useShopAccount) LoginThirdPartyFragment() else LoginMainFragment(), TAG)
                .commit()
        }
    }

    /** Facebook reports its sign-in to the activity; its callback manager lives with the sign-in form. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag(TAG) as? LoginMainFragment)?.onFacebookResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        RecaptchaClient.close()
        super.onDestroy()
    }

    companion object {
        const val TAG = "login"
    }
}
