/*
 * Hosts the main sign-in form. onViewCreated builds a LoginViewImpl from the shop id, the app
 * version, the helper managers and both social sign-in components. It also passes the
 * activity-scoped SocialSignInRegisterState, so later registration steps see the same state. The
 * LINE LoginDelegate and the FbComponent are kept as fields so activity results can be routed back
 * to them. onResume resumes a third-party sign-in whose token arrived while the form was hidden.
 * onDestroyView ends the presenter's Rx and coroutine work before dropping the view.
 */
package com.torlanix.module.login.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.view.LoginViewImpl
import app.facebook.FbComponent
import app.globalization.LoadingDialog
import app.handlers.IdManager
import app.login.manager.FaManager
import app.login.manager.ImageLoaderManager
import app.login.manager.Tracker
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import login.LoginManager
import login.SocialSignInRegisterState

/**
 * The phone number sign-in with Facebook, LINE and the shop's third-party account (LoginViewImpl
 * binds the form to its presenter). It takes back the LINE sign-in's activity result, and a
 * third-party token its sign-in page handed back while the form was away.
 */
class LoginMainFragment : Fragment() {
    private val loginDelegate: LoginDelegate = LoginDelegate.Factory.create()
    val fbComponent = FbComponent()
    private var loginView: LoginViewImpl? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_main_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        loginView = LoginViewImpl(
            AppConfig.getShopId(),
            AppConfig.appVersionName,
            view,
            this,
            activity,
            FaManager(getString(R.string.fa_login_screen)),
            ImageLoaderManager(ImageLoaderManager.Callback(activity)),
            Tracker(activity),
            IdManager(),
            fbComponent,
            loginDelegate,
            ViewModelProvider(activity)[SocialSignInRegisterState::class.java],
        )
    }

    override fun onResume() {
        super.onResume()
        val manager = LoginManager.instance()
        // Both checks are needed: the flag marks a third-party sign-in under way, and the token
        // must have arrived. If the web page closed without a token, the flag stays set, so a
        // later resume that has one still signs in.
        if (manager.thirdPartyLoginPending && !manager.accessToken.isNullOrEmpty()) {
            // The flag is cleared before the check starts, so a second onResume during the check
            // doesn't start another.
            manager.thirdPartyLoginPending = false
            loginView?.presenter?.checkThirdPartyLogin(LoadingDialog(requireContext()).build())
        }
    }

    override fun onDestroyView() {
        // The safe call skips both steps when there is no view or presenter, for example if
        // onViewCreated never ran.
        loginView?.presenter?.run {
            compositeDisposableHelper.clear()
            job.cancel()
        }
        loginView = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result of this fragment's activity calls is forwarded to the LINE delegate after
        // super.
        loginDelegate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Not an override: it is called from outside the fragment with Facebook's results, which go to
     * the callback manager of fbComponent's login helper.
     */
    fun onFacebookResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fbComponent.loginHelper.callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
