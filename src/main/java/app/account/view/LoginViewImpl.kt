/*
 * Binds the login screen's views to a LoginMainPresenter and turns the presenter's requests into
 * UI changes, dialogs, analytics calls and route navigation. The constructor builds the
 * collaborators (phone input presenter, repository, after-login helper) around one shared
 * CompositeDisposableHelper. It then looks up the views, attaches listeners and starts the
 * presenter as its last step. From then on the presenter drives the screen through the LoginView
 * overrides: it toggles the Facebook, LINE and third-party buttons, shows errors, or moves to the
 * password, registration, phone-verify or web pages, most of which also get
 * StoredValueCardModel.instance. LINE results arrive through a listener registered in showTitle
 * and go back into presenter.loginWithToken.
 */
package app.account.view

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.LoginType
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.layout.LayoutPicturePath
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.ui.LinkTextView
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.module.login.ui.LoginFBBtn
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.ui.SeparatorLine
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouterHelper
import app.route.AuthFlow
import app.handlers.DrawableRes
import app.handlers.StringResources
import app.helper.AdultCensorState
import app.globalization.LoadingDialog
import brivanor.rx.AfterLoginHelper
import app.melrabex.PopupClickListener
import almefen.ActionClickListener
import app.handlers.ColorRes
import resources.ContentDescriptionStrings
import app.ui.AnalyticsManager
import com.torlanix.R
import login.SocialSignInRegisterState
import login.StringResource
import app.login.manager.FaManager
import app.login.manager.ImageLoaderManager
import app.login.manager.Tracker
import app.handlers.IdManager
import app.facebook.FbComponent
import util.CompositeDisposableHelper
import analytics.Analytics
import dialog2.PhoneInputViewImpl
import dialog2.PhoneNumberInputRepository
import dialog2.PhoneNumberInputPresenter
import app.loginmode.LoginAppMode
import app.loginmode.LoginFBAppMode
import app.loginmode.ThirdPartyAppMode
import routes.RouteNames
import app.navigation.ECouponDialog
import app.navigation.LoginPasswordArgs
import app.navigation.SocialSignInArgs
import app.navigation.ThirdPartyPhoneVerifyArgs
import app.navigation.ThirdPartyReadyWebArgs
import app.layout.LayoutImageClickListener
import app.image.ImageLoader
import app.toast.ToastClickListener
import app.line.LineErrorType
import app.line.LineScope
import app.question.LearnMoreClickListener
import app.thirdparty.ThirdPartyClickListener
import app.lineauth.LineLoginClickListener
import dialog.DialogHelper
import dialog.LoginRegisterUtil
import member.MemberProfile
import coupon.transfer.ui.BottomSheetClickListener
import loginregister.LoginRegisterType
import recaptcha.RecaptchaClient
import ui.dialog.DialogUtils

/**
 * sid and versionName only feed the repositories and after-login helper built in init, and view is
 * read only during init to find child views, so neither is kept as a property.
 */
class LoginViewImpl(
    sid: Int,
    versionName: String,
    view: View,
    private val mHostFragment: Fragment,
    val hostActivity: FragmentActivity,
    val faManager: FaManager,
    private val mImageLoaderManager: ImageLoaderManager,
    private val progressBarManager: Tracker,
    private val mIdManager: IdManager,
    val fbComponent: FbComponent,
    private val loginDelegate: LoginDelegate,
    val mainViewModel: SocialSignInRegisterState
) : LoginView {
    /**
     * One helper is handed to the phone input presenter, the login presenter and both
     * AfterLoginHelper instances, so all their subscriptions are grouped in it.
     */
    private val compositeDisposableHelper: CompositeDisposableHelper = CompositeDisposableHelper()
    /**
     * Read once at construction and reused for every result handled in loginWithThirdParty, while
     * dismissDialog reads a fresh key each time it runs.
     */
    val sessionKey: String

    private val recaptchaClient: RecaptchaClient
    val presenter: LoginMainPresenter
    private val context: Context
    /**
     * Built once in init and passed to presenter.loginWithToken whenever a LINE token arrives.
     */
    private val userInfo: LoadingDialog
    private val thirdPartyLoginBtn: LoginAppButton
    private val loginImg: ImageView
    private val fbLoginBtn: LoginFBBtn
    private val hiddenLoginHint: TextView
    private val separator: SeparatorLine
    val phoneNumberInput: PhoneInputViewImpl
    val phoneNumberError: TextView
    private val lineLoginBtn: LineLoginButton
    /**
     * Created on first use in loginWithThirdParty. Unlike the helper given to the presenter, it
     * takes its shop id from AppConfig rather than sid.
     */
    val lazyLoginHandler: Lazy<AfterLoginHelper>
    init {
        this.sessionKey = Analytics.sessionKey()
        val context = view.getContext()
        val phoneInputConfig = PhoneNumberInputRepository(sid, context)
        val phoneInputPresenter = PhoneNumberInputPresenter(compositeDisposableHelper, phoneInputConfig)
        recaptchaClient = RecaptchaClient()
        val apiClient = mIdManager
        val context1 = view.getContext()
        val memberHelper = MemberProfile(context1)
        val repository = LoginMainRepository(sid, versionName, recaptchaClient, apiClient, memberHelper)
        val afterLoginHelper = AfterLoginHelper(hostActivity, sid, compositeDisposableHelper)
        val context2 = view.getContext()
        // With third-party auth enabled, the prefix is the app scheme followed by
        // ".thridpartyauth:"; otherwise it is empty. The presenter receives it as its last
        // argument.
        val s: String = if ((LoginRegisterUtil.isThirdPartyAuthEnabled(context2))) {
            (AppConfig.getSchemePrefix() + ".thridpartyauth:")
        } else {
            ""
        }
        // The presenter receives this view before the fields below are assigned, so it should not
        // call back into the view until start runs at the end of init.
        presenter = (LoginMainPresenter(compositeDisposableHelper, repository, phoneInputPresenter, this, afterLoginHelper, s))
        this.context = view.getContext()
        this.userInfo = (LoadingDialog(this.context).build())
        this.thirdPartyLoginBtn = view.findViewById(R.id.id_btn_thirdparty_login)
        this.loginImg = view.findViewById(R.id.id_login_img)
        val button = view.findViewById<LoginAppButton>(R.id.id_btn_login)
        this.fbLoginBtn = view.findViewById(R.id.id_btn_fb_login)
        this.hiddenLoginHint = view.findViewById(R.id.txt_hidden_login_hint)
        this.separator = view.findViewById(R.id.id_separator)
        val antiFraud = view.findViewById<TextView>(R.id.login_anti_fraud)
        // Wraps the included phone input layout; it is attached to phoneInputPresenter further
        // down, after the anti-fraud text is set.
        this.phoneNumberInput =
            PhoneInputViewImpl(
                phoneInputPresenter,
                view.findViewById<View>(R.id.id_phone_number_input)
            )
        this.phoneNumberError = view.findViewById(R.id.text_phone_num_error)
        val lineLoginBtn = view.findViewById<LineLoginButton>(R.id.id_btn_line_login)
        this.lineLoginBtn = (lineLoginBtn)
        this.lazyLoginHandler =
            lazy { AfterLoginHelper(this.context, AppConfig.getShopId(), compositeDisposableHelper) }
        val linkTip = view.findViewById<LinkTextView>(R.id.id_login_main_link_tip)
        linkTip.setMemberRightListener(ActionClickListener(this, 1))
        linkTip.setPrivacyListener(LoginLinkClickListener(this, 2))
        button.setLoginAppMode(LoginAppMode(context))
        button.setOnClickListener(BottomSheetClickListener(this, 1))
        val scrollView = view.findViewById<View>(R.id.login_scrollview)
        (scrollView as LoginScrollView).setOnScrollListener(LoginScrollListener(this))
        // When enabled, the heading string is coloured over its full length, and the content
        // string is then appended without the colour span.
        if (AppConfig.isAntiFraudEnabled) {
            val string = context.getString(StringResources.anti_fraud_head)
            val spannable = SpannableString(string)
            val color = context.getResources().getColor(ColorRes.cms_color_regularRed, null)
            spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, 33)
            antiFraud.setText(spannable)
            antiFraud.append(context.getString(StringResources.anti_fraud_content))
        }
        phoneInputPresenter.attachView(phoneNumberInput)
        val etPhone = view.findViewById<CustomInputTextLayout>(R.id.id_et_phone)
        etPhone.setTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A visible error is hidden only when before differs from start. For example,
                // typing one character at position 3 gives start 3 and before 0, so the error
                // hides; a first insertion at position 0 gives 0 and 0, so it stays.
                if (before != start && phoneNumberError.getVisibility() == View.VISIBLE) {
                    phoneNumberError.setVisibility(View.GONE)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Started last, so any view method it calls finds every field assigned and every listener
        // attached.
        presenter.start()
    }

    /**
     * Opens the social sign-in/register route with the flow's value as its argument, then
     * navigates from the host activity.
     */
    override fun showDetail(verifyType: AuthFlow) {
        val stringExtra = verifyType.value
        val meta: RouteMeta = RouterHelper.build(RouteNames.routingSocialSignInRegisterFragment)
        meta.withExtras(
            SocialSignInArgs(
                stringExtra
            )
        )
        meta.withExtras(StoredValueCardModel.instance)
        meta.navigate(hostActivity, null)
    }

    /**
     * Only records the screen and flushes through faManager; finishView does the same two calls.
     */
    override fun showLoading() {
        faManager.trackScreen()
        faManager.flush()
    }

    override fun showLayout(data: LayoutTemplateData) {
        // A censorMode of 1 hides the image. Any other value loads it and makes it clickable.
        if (AdultCensorState.censorMode == 1) {
            loginImg.setVisibility(View.GONE)
        } else {
            val layoutPicturePath: LayoutPicturePath? = data.picturePath
            // A null picturePath gives just "https:". Otherwise the full URL gets the scheme, and
            // every "/t/" segment is replaced with "/o/".
            val url = ("https:" + (layoutPicturePath
                ?.fullUrl
                ?: "")).replace("/t/", "/o/")

            // Without an imageLoadCallback nothing is loaded, but the image view is still made
            // visible and clickable below.
            mImageLoaderManager.imageLoadCallback?.let {
                ImageLoader.with(it.a as LoginMainActivity).load(loginImg, url)
            }
            loginImg.setVisibility(View.VISIBLE)
            loginImg.setOnClickListener(
                LayoutImageClickListener(
                    2,
                    data,
                    this
                )
            )
        }
        // Runs in both branches, so the keyboard is dismissed whether or not the image is shown.
        phoneNumberInput.hideKeyboard()
    }

    override fun showDialog(
        countryId: Int,
        countryCode: String,
        aliasCode: String,
        phoneNumber: String
    ) {
        // Opens the password page with the four phone fields passed through unchanged.
        val meta: RouteMeta = RouterHelper.build(RouteNames.routingLoginPasswordFragment)
        meta.withExtras(
            LoginPasswordArgs(
                countryId,
                countryCode,
                aliasCode,
                phoneNumber
            )
        )
        meta.withExtras(StoredValueCardModel.instance)
        meta.navigate(hostActivity, null)
    }

    /**
     * Logs a finished shop-account login and a login-completed event under a session key read at
     * call time.
     */
    override fun dismissDialog() {
        val sessionKey = Analytics.sessionKey()
        Analytics.getInstance()
            .logLoginEvent(context.getString(ContentDescriptionStrings.fa_login_method_shop_account), context.getString(ContentDescriptionStrings.fa_login_status_finish), null, sessionKey)
        Analytics.getInstance().logLoginCompleted(context, sessionKey)
    }

    override fun showError(
        message: String,
        authUrl: String?
    ) {
        // The listener carries authUrl, which may be null, for use when the user confirms the
        // dialog.
        val positive = ErrorDialogClickListener(this, authUrl)
        DialogHelper.showSimpleDialog(context, message, positive)
    }

    override fun showToast(message: String) {
        val positive = ToastClickListener(this, 1)
        DialogHelper.showSimpleDialog(context, message, positive)
    }

    override fun openUrl(url: String) {
        val meta: RouteMeta = RouterHelper.build(RouteNames.routingLoginThirdPartyReadyWebFragment)
        meta.withExtras(
            ThirdPartyReadyWebArgs(
                url
            )
        )
        meta.navigate(hostActivity, null)
    }

    /**
     * Shows the inline phone error. An empty message falls back to the generic cellphone format
     * tip.
     */
    override fun openPage(msg: String) {
        phoneNumberError.setVisibility(View.VISIBLE)
        val txtError = phoneNumberError
        if ((msg.isEmpty())) {
            val string = context.getString(StringResource.login_main_cellphone_format_error_tip)
            txtError.setText(string)
        } else {
            txtError.setText(msg)
        }
    }

    override fun showProgress() {
        progressBarManager.show()
    }

    override fun hideProgress() {
        progressBarManager.hide()
    }

    override fun loginWithThirdParty(
        v: LoadingDialog?,
        loginStatus: LoginRegisterType,
        message: String
    ) {
        // An empty message goes straight to the lazily created helper. Otherwise a message dialog
        // appears first, and its listener carries loginStatus and v onward.
        if ((message.isEmpty())) {
            lazyLoginHandler.value.handleLoginResult(v, loginStatus, this.sessionKey)
            return
        } else {
            val negative = LoginStatusClickListener(this, loginStatus, v)
            DialogUtils.showMessageDialog(context, message, negative)
            return
        }
    }

    override fun onLoginSuccess(
        loginStatus: LoginRegisterType,
        v: LoadingDialog?
    ) {
        val context = this.context
        // 280 is in density-independent units; on a screen with density 2.0 it gives 560 pixels,
        // later used as the dialog width.
        val width = (280.0f * context.resources.displayMetrics.density).toInt()
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(
            R.layout.login_coupon_binding_success_dialog,
            null
        )
        val dialog: Dialog = DialogUtils.createDialog(context, view)
        val titleView = view.findViewById<TextView>(
            R.id.login_coupon_binding_dialog_positive_btn
        )
        // The button is styled and wired only if it exists in the inflated layout; the dialog is
        // shown either way.
        if (titleView != null) {
            val analyticsManager = AnalyticsManager.getInstance()
            analyticsManager.applyButtonStyle(titleView)
            val positive = PopupClickListener(dialog, 2)
            titleView
                .setOnClickListener(positive)
        }
        // However the dialog is closed, the dismiss listener receives loginStatus and v to
        // continue the flow.
        dialog.setOnDismissListener(LoginStatusDismissListener(this, loginStatus, v))
        dialog.show()
        val window: Window? = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(DrawableRes.bg_round_dialog)
        }
        val window2: Window? = dialog.getWindow()
        if (window2 != null) {
            // Applies the pixel width computed at the top of this method.
            window2.setLayout(width, -2)
        }
    }

    override fun onLoginFailure(
        loginStatus: LoginRegisterType,
        v: LoadingDialog?
    ) {
        val string = context.getString(StringResource.login_checksum_ecoupon_binding_empty)
        // The !! throws NullPointerException if no loading dialog is passed.
        val positive = LoginStatusDialogClickListener(this, loginStatus, v!!)
        DialogUtils.showMessageDialog(context, string, positive)
    }

    override fun showEmailHint(message: String) {
        val resource: String
        val context = this.context
        // An empty message is replaced with the system-busy text, so the dialog never shows blank.
        if (message.isEmpty()) {
            resource = context.getString(StringResources.alert_system_busy)
        } else {
            resource = message
        }
        DialogHelper.showSimpleDialog(
            context,
            resource,
            PopupNoopClickListener()
        )
    }

    override fun showRegisterForm(
        countryCode: String,
        aliasCode: String,
        countryId: Int,
        phoneNumber: String,
        verifyType: AuthFlow,
        shouldQueryCellphoneVerified: Boolean,
        thirdPartyLoginType: Boolean,
        hasMembershipCard: Boolean
    ) {
        // The route is built from the phone and flow data, with an empty string in the eighth
        // argument, and then navigated from the host activity.
        val meta: RouteMeta = ECouponDialog
            .buildRoute(
                countryCode,
                aliasCode,
                countryId,
                phoneNumber,
                verifyType.value,
                shouldQueryCellphoneVerified,
                thirdPartyLoginType,
                "",
                hasMembershipCard
            )
        meta.withExtras(
            StoredValueCardModel.instance
        )
        meta.navigate(hostActivity, null)
    }

    override fun navigateTo(token: String) {
        // Opens phone verification with the given token as its only argument.
        val meta: RouteMeta = RouterHelper.build(RouteNames.routingLoginThirdPartyPhoneVerifyFragment)
        meta.withExtras(
            ThirdPartyPhoneVerifyArgs(
                token
            )
        )
        meta.withExtras(StoredValueCardModel.instance)
        meta.navigate(hostActivity, null)
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            hiddenLoginHint.setVisibility(View.VISIBLE)
            // The separator is hidden only when the third-party button is not visible. That button
            // needs the separator, so showThirdPartyAuth forces it visible.
            if (thirdPartyLoginBtn.getVisibility() != View.VISIBLE) {
                separator.setVisibility(View.GONE)
            }
        } else {
            hiddenLoginHint.setVisibility(View.GONE)
            separator.setVisibility(View.VISIBLE)
        }
    }

    override fun setVisible(visible: Boolean) {
        // Only updates the shared state object; no view here changes.
        mainViewModel.visible = visible
    }

    override fun showNotice(message: String) {
        val positive = NoticeConfirmClickListener(this)
        val negative = CancelClickListener(this)
        // Confirm dialog with an empty title; confirm and cancel each have their own listener
        // bound to this view.
        DialogHelper.showConfirmDialog(context, "", message, positive, negative)
    }

    override fun finishView() {
        faManager.trackScreen()
        faManager.flush()
    }

    override fun showTitle(lineChannelId: String) {
        val length = lineChannelId.length
        // An empty channel id hides the LINE button and skips all setup below.
        if (length == 0) {
            lineLoginBtn.setVisibility(View.GONE)
            return
        } else {
            lineLoginBtn.setVisibility(View.VISIBLE)
            lineLoginBtn.setFragment(mHostFragment)
            lineLoginBtn.setChannelId(lineChannelId)
            lineLoginBtn.loginEnabled = (true)
            // Authentication params are built with LineScope.loginScope as the only scope, then
            // handed to the button.
            val c_ = LineAuthenticationParams.c_2()

            c_.a = listOf(LineScope.loginScope)
            c_.b = (LineAuthenticationParams.b_2.aggressive)
            val lineAuthenticationParams = LineAuthenticationParams(c_)
            lineLoginBtn.setAuthenticationParams(lineAuthenticationParams)
            val lineLoginClickListener = LineLoginClickListener(this, 1)
            lineLoginBtn
                .setOnClickListener(lineLoginClickListener)
            // Must be set before the check below, which throws RuntimeException when the button
            // has no delegate.
            lineLoginBtn.setLoginDelegate(loginDelegate)
            val lineLoginListener = object : LoginListener {
                override fun a(result: LineLoginResult) {
                    // Credential, access token and token string are each null-checked. Only when
                    // all three are present is the token stored on mainViewModel and sent to
                    // presenter.loginWithToken as a LINE login with userInfo.
                    val credential: LineCredential? = result.f
                    if (credential != null) {
                        val lineAccessToken: LineAccessToken? = credential.a
                        if (lineAccessToken != null) {
                            val token = lineAccessToken.a
                            if (token != null) {
                                mainViewModel.setLineToken(token)
                                val loginType = LoginType.Line
                                presenter.loginWithToken(loginType, token, userInfo)
                            }
                        }
                    }
                }

                override fun b(result: LineLoginResult) {
                    val lineErrorType = result.a
                    // Only server, network and internal errors show the titled error dialog; other
                    // error types produce no UI here.
                    if (lineErrorType == LineErrorType.SERVER_ERROR || (lineErrorType == LineErrorType.NETWORK_ERROR || lineErrorType == LineErrorType.INTERNAL_ERROR)) {
                        DialogUtils.showTitledDialog(
                            lineLoginBtn.getContext(),
                            context.getString(StringResources.line_login_error_dialog_title),
                            context.getString(StringResources.line_login_error_dialog_message),
                            PopupNoopClickListener()
                        )
                    }
                }
            }
            if (lineLoginBtn.loginDelegate == null) {
                throw RuntimeException("You must set LoginDelegate through setLoginDelegate()  first")
            }
            // Registered only after the delegate check has passed.
            lineLoginBtn.listenerHolder.listeners.add(lineLoginListener)
        }
    }

    override fun applyConfig(type: LoginType) {
        mainViewModel.selectLoginType(type)
    }

    override fun setRememberMe(showFacebookLogin: Boolean) {
        val loginFBBtn = fbLoginBtn
        // Despite its name, this method only toggles the Facebook button. When shown, the button
        // gets its app mode and click listener each time.
        if (showFacebookLogin) {
            loginFBBtn.setVisibility(View.VISIBLE)
            loginFBBtn.setLoginAppMode(LoginFBAppMode(context))
            loginFBBtn.setOnClickListener(LoginClickListener(this, 0))
            return
        } else {
            loginFBBtn.setVisibility(View.GONE)
            return
        }
    }

    override fun showThirdPartyAuth(authInfoRoot: ThirdPartyAuthInfoRoot) {
        val data = authInfoRoot
            .data
        // The button label comes from data.thirdPartyBtnContent through ThirdPartyAppMode.
        val thirdPartyAppMode =
            ThirdPartyAppMode(context, data.thirdPartyBtnContent)
        thirdPartyLoginBtn.setLoginAppMode(thirdPartyAppMode)
        thirdPartyLoginBtn.setVisibility(View.VISIBLE)
        thirdPartyLoginBtn.setOnClickListener(ThirdPartyClickListener(this, 2))
        separator.setVisibility(View.VISIBLE)
    }

    override fun refresh() {
        // Refreshing here only hides the progress indicator.
        hideProgress()
    }

    override fun setLoginButtonsVisibilityUiModel(data: LoginButtonVisibilityData) {
        // Facebook visibility follows its flag both ways. LINE is only ever hidden here, and
        // showing it is left to showTitle.
        setRememberMe(data.enableFaceBookLogin)
        if (!data.enableLineLogin) {
            lineLoginBtn.setVisibility(View.GONE)
        }
    }

    companion object {
        // Shows the login failure dialog with a "learn more" action and an OK button.
        @JvmStatic
        fun showLoginFailedDialog(loginView: LoginViewImpl, message: String?) {
            val activity = loginView.hostActivity
            val builder = QuestionDialogFragment.Builder(activity)
            builder.title = activity.getString(StringResource.user_login_failed)
            builder.message = message
            val learnMoreListener = LearnMoreClickListener(3)
            builder.negativeText = builder.context.getString(StringResource.learn_more)
            builder.negativeListener = learnMoreListener
            builder.positiveText = builder.context.getString(StringResources.ok)
            // Only the learn-more button carries an action; OK gets no listener.
            builder.positiveListener = null
            builder.show()
        }
    }
}
