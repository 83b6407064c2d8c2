/*
 * Stand-in for the payments wallet SDK's wallet screen (served by no registry). It logs the
 * member in with the multipass token it is opened with, asks for the wallet's passcode (set on
 * first use, entered to verify, reset through an SMS code when forgotten, with biometrics where
 * the device offers them; a dot a digit typed), lists the member's credit cards (add with a card number check, delete,
 * set the one to pay with), pays a checkout's pay link on its pay page and shows the offline pay
 * code for the cashier, with the card switch sheet and the transaction's result, and the stored value kept on a member card. Its views are plain, made in code; tests find them by tag.
 */
package com.payments91app.sdk.wallet

import android.content.Intent
import android.graphics.Color
import android.hardware.biometrics.BiometricManager
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.doAfterTextChanged
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.prefs.WalletLocaleReader
import app.wallet.prefs.WalletPreferences
import app.wallet.ui.AddCreditCardBottomSheetViewModel
import app.wallet.ui.CardSwitchDialogData
import app.wallet.ui.CardSwitchBottomSheetScreen
import app.wallet.ui.CardSwitchItemModel
import app.wallet.ui.Checkable
import app.wallet.ui.CreditCard
import app.wallet.ui.CreditCardModel
import app.wallet.ui.PasscodeIconItem
import app.wallet.ui.ForgetPasscodeFlowData
import app.wallet.ui.GrantFlowViewModel
import app.wallet.ui.DefaultWalletStateSource
import app.wallet.ui.DeleteExpiredPaymentUrlJob
import app.wallet.ui.DialogHelper
import app.wallet.ui.GetThemeSuspendLambda
import app.wallet.ui.LoadSettingsJob
import app.wallet.ui.OpenBiometricSettingsLambda
import app.wallet.ui.PasscodeSubmitHandler
import app.wallet.ui.PasscodeViewModel
import app.wallet.ui.StringResIds
import app.wallet.ui.WalletErrorState
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletTokenUpdater
import app.wallet.ui.WalletViewModelMultipassLogin
import app.wallet.ui.navigateToResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.payments91app.sdk.wallet.data.paytype.PayType
import com.torlanix.R
import kotlinx.coroutines.launch
import walletsdk.WalletLoggers

class WalletActivity : AppCompatActivity(), BiometricSettingsHost {
    val viewModel: WalletActivityViewModel by viewModels()
    private val passcode: PasscodeViewModel by viewModels { viewModelFactory { initializer { PasscodeViewModel(viewModel) } } }
    val passcodeViewModel: PasscodeViewModel get() = passcode

    /** Back from the device's biometric settings, biometric unlock may work now. */
    override val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.biometricEnabled.value = DefaultWalletStateSource(this).isBiometricReady()
    }
    private lateinit var titleView: TextView
    private lateinit var messageView: TextView
    private lateinit var content: FrameLayout

    /** The pay code's card and the sheet that switches it; visible to tests. */
    var payCardUuid: String? = null
    var cardSwitchSheet: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView = TextView(this).apply { tag = "wallet.title"; textSize = 20f }
        messageView = TextView(this).apply { tag = "wallet.message" }
        content = FrameLayout(this).apply { id = R.id.wallet_pages; layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f) }
        setContentView(column(titleView, messageView, content).apply { setPadding(32, 32, 32, 32) })
        viewModel.message.observe(this) { messageView.text = it.orEmpty() }
        viewModel.session.observe(this) { session -> session?.let { onLoggedIn(it) } }
        viewModel.verificationToken.observe(this) { token -> token?.let { showOtp(it, viewModel.verificationUser) { login() } } }
        viewModel.closeWith.observe(this) { type -> type?.let { finishWith(it) } }
        viewModel.paymentUrlRepo = PaymentUrlRepo(applicationContext)
        if (savedInstanceState == null) {
            DeleteExpiredPaymentUrlJob(viewModel).let { lifecycleScope.launch { it.run() } }
            if (intent.getStringExtra(EXTRA_PAGE) == CheckMode.PayWithUrl.name) {
                intent.getStringExtra(EXTRA_URL)?.let { viewModel.paymentUrlRepo.dao.insert(it, System.currentTimeMillis()) }
            }
            login()
        }
    }

    private fun login() {
        viewModel.verificationToken.value = null
        WalletTokenUpdater(viewModel).invoke(intent.getStringExtra(EXTRA_TOKEN).orEmpty())
        show("Wallet")
        lifecycleScope.launch { WalletViewModelMultipassLogin(viewModel, false).run() }
    }

    private fun onLoggedIn(session: MultipassData) {
        lifecycleScope.launch { WalletLoggers.log("wallet login ${session.userId} (${WalletLocaleReader(WalletPreferences(this@WalletActivity)).getLocale()?.tag})") }
        lifecycleScope.launch {
            // The wallet's settings and theme, before its first page.
            LoadSettingsJob(viewModel).run()
            val theme = CoroutineHelper.withBlock { GetThemeSuspendLambda(viewModel.repository).invoke() }
            ((theme as? MultipassLoginResult.Success)?.data as? WalletTheme)?.let { titleView.setTextColor(Color.parseColor(it.primaryColor)) }
            when {
                !session.hasPasscode -> showSetPasscode { openPage() }
                intent.getBooleanExtra(EXTRA_VERIFY, true) -> showPasscode { openPage() }
                else -> openPage()
            }
        }
    }

    /** The page the wallet was opened on; pages of the app go back to it as a redirect. */
    private fun openPage() {
        val url = intent.getStringExtra(EXTRA_URL)
        when (CheckMode.valueOf(intent.getStringExtra(EXTRA_PAGE) ?: CheckMode.Check.name)) {
            CheckMode.PayOffline -> showPayOffline()
            CheckMode.PayWithUrl -> showPay(url)
            CheckMode.TradesHistory -> finishWith("Redirect", "wallet-sdk-result://TradesHistory")
            CheckMode.StoredValue -> intent.getStringExtra(EXTRA_ID)?.let { showStoredValue(intent.getStringExtra(EXTRA_ID_TYPE) ?: WalletIdType.MembershipCard.name, it) }
                ?: finishWith("Redirect", "wallet-sdk-result://MemberCards")
            CheckMode.OpenUrl -> when {
                url?.startsWith("wallet-sdk-result:") == true -> finishWith("Redirect", url)
                DeepLinkParser.parse(url)?.mode == CheckMode.PayOffline -> showPayOffline()
                else -> showManage()
            }
            CheckMode.Check -> showManage(home = true)
            else -> showManage()
        }
    }

    fun finishWith(type: String, url: String = "") = navigateToResult(this, WalletResult(type, url))

    // Passcode

    /** Asks for the passcode; a wrong one is counted by the server, and a forgotten one is reset. */
    fun showPasscode(onVerified: () -> Unit) = show("Enter your wallet passcode", passcodeForm(onVerified))

    /** The passcode form, of the passcode page and of the SDK's passcode fragment (DeleteCreditCardFragment). */
    fun passcodeForm(onVerified: () -> Unit): View {
        val input = passcodeField("passcode.input")
        // A dot a digit, those typed in full (PasscodeIconItem).
        val typed = mutableIntStateOf(0)
        input.doAfterTextChanged { typed.intValue = it?.length ?: 0 }
        val dots = ComposeView(this).apply {
            setContent { LazyRow(userScrollEnabled = false) { items(6, itemContent = PasscodeIconItem(typed.intValue, WalletThemeColor().primaryColor)) } }
        }
        val error = TextView(this).apply { tag = "passcode.error" }
        val submit = button("passcode.submit", "Confirm") { PasscodeSubmitHandler(passcode).invoke(input.text.toString()) }
        var restricted = false
        val biometrics = biometricsSwitch()
        passcode.status.removeObservers(this)
        passcode.status.value = null
        passcode.status.observe(this) { status ->
            when (status) {
                PasscodeViewModel.Status.Verified -> {
                    passcode.status.value = null
                    // A switch turned on keeps the passcode under the biometric key first (EncryptFragment).
                    if (biometrics.isChecked && !BiometricVault(this).hasPasscode) {
                        val encrypt = EncryptFragment().apply { arguments = Bundle().apply { putString("passcode", input.text.toString()) } }
                        encrypt.onDone = onVerified
                        supportFragmentManager.beginTransaction().add(encrypt, EncryptFragment.TAG).commit()
                    } else {
                        onVerified()
                    }
                }
                is PasscodeViewModel.Status.Error -> {
                    restricted = status.code == "PasscodeRestricted"
                    error.text = when (status.code) {
                        "PasscodeIncorrect" -> "Wrong passcode, ${status.remaining} tries left"
                        "PasscodeRestricted" -> "Too many wrong passcodes: reset it with Forgot passcode"
                        else -> status.message.ifEmpty { status.code }
                    }
                    input.text.clear()
                }
                else -> Unit
            }
        }
        val forgot = button("passcode.forgot", "Forgot passcode") {
            val flow = ForgetPasscodeFlowData(restricted, null)
            showOtp(viewModel.accessToken, UserProfile(viewModel.session.value?.userId.orEmpty()), flow) { grant ->
                showResetPasscode(ForgetPasscodeFlowData(flow.isFromRestricted, ForgetPasscodeDestination(grant.orEmpty())), onVerified)
            }
        }
        return column(dots, input, submit, error, forgot, biometrics)
    }

    /** Sets a forgotten passcode anew with the grant of the verified SMS code (the app's GrantFlowViewModel): checked, then confirmed. */
    private fun showResetPasscode(flow: ForgetPasscodeFlowData, onSet: () -> Unit) {
        val grant = GrantFlowViewModel(viewModel.repository, viewModel.accessToken, UserProfile(viewModel.session.value?.userId.orEmpty()))
        grant.restoreState(flow.destinationWithCode.arguments)
        val input = passcodeField("passcode.new")
        val confirm = passcodeField("passcode.confirm")
        val error = TextView(this).apply { tag = "passcode.error" }
        val submit = button("passcode.save", "Save") {
            lifecycleScope.launch {
                val checked = grant.refreshItem(input.text.toString())
                when (val result = if (checked is MultipassLoginResult.Success<*>) grant.fetchItem(confirm.text.toString()) else checked) {
                    is MultipassLoginResult.Success -> onSet()
                    is MultipassLoginResult.Error -> error.text = when (grant.getItem(result.code)) {
                        WalletErrorState.PasscodeInvalid -> "The passcode is six digits"
                        WalletErrorState.PasscodeConfirmedIncorrect -> "The passcodes differ"
                        WalletErrorState.UserStatusIncorrect -> "The SMS code has expired: verify your phone again"
                        WalletErrorState.UncaughtError -> result.message.ifEmpty { result.code }
                    }
                }
            }
        }
        show("Set a wallet passcode", input, confirm, submit, error)
    }

    /** Sets the passcode: six digits, typed twice. */
    fun showSetPasscode(onSet: () -> Unit) {
        val input = passcodeField("passcode.new")
        val confirm = passcodeField("passcode.confirm")
        val error = TextView(this).apply { tag = "passcode.error" }
        val submit = button("passcode.save", "Save") {
            if (input.text.toString() != confirm.text.toString()) {
                error.text = "The passcodes differ"
            } else {
                lifecycleScope.launch {
                    viewModel.call({ setPasscode(viewModel.accessToken, PasscodeRequest(input.text.toString())) }, onError = {
                        error.text = if (it.code == "PasscodeInvalid") "The passcode is six digits" else it.message.ifEmpty { it.code }
                    }) { onSet() }
                }
            }
        }
        show("Set a wallet passcode", input, confirm, submit, error)
    }

    /**
     * The passcode screen's switch for unlocking with biometrics, shown where the wallet's settings
     * allow them and the device has them. Turned on, the next passcode verified is kept under the
     * biometric key; without biometrics enrolled it offers the device's settings; turned off, the
     * passcode kept is dropped.
     */
    private fun biometricsSwitch(): CheckBox {
        val vault = BiometricVault(this)
        viewModel.biometricEnabled.value = DefaultWalletStateSource(this).isBiometricReady()
        return CheckBox(this).apply {
            tag = "biometrics"
            text = "Unlock with biometrics"
            val device = vault.availability == BiometricManager.BIOMETRIC_SUCCESS || vault.availability == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
            visibility = if (device && viewModel.settings.value?.biometricsEnabled == true) View.VISIBLE else View.GONE
            viewModel.biometricEnabled.removeObservers(this@WalletActivity)
            viewModel.biometricEnabled.observe(this@WalletActivity) { isChecked = it }
            setOnCheckedChangeListener { box, checked ->
                when {
                    !checked -> {
                        vault.clear()
                        viewModel.biometricEnabled.value = false
                    }
                    !vault.offered -> {
                        box.isChecked = false
                        DialogHelper.showDialog(this@WalletActivity, getString(StringResIds.biometrics_user_setting_dialog_title), getString(StringResIds.biometrics_user_setting_dialog_desc), null, OpenBiometricSettingsLambda(this@WalletActivity), 0)
                    }
                }
            }
        }
    }

    // OTP

    /** The OTP page (WalletRequestScreen): a code sent by SMS to the member's phone and verified; onVerified gets the grant. A forgotten passcode (forget) sends its own code. */
    fun showOtp(accessToken: String, user: UserProfile, forget: ForgetPasscodeFlowData? = null, onVerified: (String?) -> Unit) {
        show(if (forget?.isFromRestricted == true) "Verify your phone to unlock the wallet" else "Verify your phone")
        val page = WalletRequestScreen().also { it.onVerified = onVerified }
        page.arguments = Bundle().apply {
            putString(WalletRequestScreen.TOKEN, accessToken)
            putString(WalletRequestScreen.USER, user.userId)
            putBoolean(WalletRequestScreen.FORGET, forget != null)
        }
        supportFragmentManager.beginTransaction().replace(R.id.wallet_pages, page).commit()
    }

    // Credit cards

    /** The credit card page: the wallet's fragment (WalletFragment) with the app's CreditCardManageScreen. */
    fun showManage(home: Boolean = false) {
        show("Payment methods")
        supportFragmentManager.beginTransaction().replace(R.id.wallet_pages, WalletFragment().apply { arguments = androidx.core.os.bundleOf(WalletFragment.HOME to home) }).commit()
    }

    /** Adds a card: its number must pass the card number check before it is sent. */
    fun showAddCard() = show("Add a credit card", addCardForm(viewModel.accessToken) { showManage() })

    /** The form that adds a card for the session of accessToken (AddCreditCardBottomSheetViewModel); onAdded once it is. */
    fun addCardForm(accessToken: String, onAdded: () -> Unit): View {
        val number = EditText(this).apply { tag = "add.number"; hint = "Card number"; inputType = InputType.TYPE_CLASS_NUMBER }
        val expiry = EditText(this).apply { tag = "add.expiry"; hint = "MM/YY" }
        val cvc = EditText(this).apply { tag = "add.cvc"; hint = "CVC"; inputType = InputType.TYPE_CLASS_NUMBER }
        val error = TextView(this).apply { tag = "add.error" }
        val adding = ViewModelProvider(this, viewModelFactory { initializer { AddCreditCardBottomSheetViewModel(viewModel) } })[AddCreditCardBottomSheetViewModel::class.java]
        val save = button("add.save", "Save") {
            val digits = number.text.toString().filter { it.isDigit() }
            if (!CardNumber.isValid(digits)) {
                error.text = "The card number is invalid"
            } else {
                adding.addCard(accessToken, AddCardRequest(digits, expiry.text.toString(), cvc.text.toString()), { onAdded() }) { error.text = adding.error.value.orEmpty() }
            }
        }
        return column(number, expiry, cvc, save, error)
    }

    /** The pay page of a checkout's pay link (url): the SDK's CodeSubmitViewModel. */
    fun showPay(url: String?) {
        show("Pay")
        supportFragmentManager.beginTransaction().replace(R.id.wallet_pages, CodeSubmitViewModel().apply { arguments = Bundle().apply { putString(CodeSubmitViewModel.ARG_URL, url) } }).commit()
    }

    // Offline pay

    /** The pay code for the cashier, for the card to pay with: the SDK's OfflineCodeFragment. */
    fun showPayOffline() {
        show("Pay in store")
        supportFragmentManager.beginTransaction().replace(R.id.wallet_pages, OfflineCodeFragment()).commit()
    }

    /** The card switch sheet (the SDK's CardSwitchBottomSheetScreen): the member's cards, expired ones not to be picked; confirming pays with the one picked. */
    fun showCardSwitch() {
        val cards = viewModel.cards.value.orEmpty()
        val data = CardSwitchDialogData(
            PayType.CreditCard,
            cards.indexOfFirst { it.uuid == payCardUuid },
            cards.map { CardSwitchItemModel(CreditCardModel(it, R.drawable.empty_credit_card, cardLabel(it), if (it.expired) getString(StringResIds.credit_card_expired) else it.expiry, !it.expired), cardLabel(it), !it.expired) },
        )
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(ComposeView(this).apply {
            setContent {
                CardSwitchBottomSheetScreen(0.6f, WalletThemeColor(), "Pay with", data.currentIndex, data.list.map { it.item as Checkable<*> }, onDismiss = { sheet.dismiss() }) { position ->
                    data.list.getOrNull(position)?.let { payCardUuid = (it.item as CreditCardModel).card.uuid }
                    sheet.dismiss()
                    showPayOffline()
                }
            }
        })
        // appcompat's setContentView leaves the sheet's window without the dialog's lifecycle and saved state, where Compose looks for them.
        sheet.initializeViewTreeOwners()
        cardSwitchSheet = sheet
        sheet.show()
    }

    fun showResult(paid: Int) {
        show("Payment successful")
        val page = WalletResultFragment().apply { arguments = Bundle().apply { putInt(WalletResultFragment.AMOUNT, paid); putString(WalletResultFragment.CODE, "PayResultSuccess") } }
        supportFragmentManager.beginTransaction().replace(R.id.wallet_pages, page).commit()
    }

    // Stored value

    /** The stored value kept on a card (idType MembershipCard, id its code): its balance. */
    fun showStoredValue(idType: String, id: String) {
        val balance = TextView(this).apply { tag = "stored.balance"; textSize = 24f }
        show("Stored value", TextView(this).apply { tag = "stored.card"; text = id }, balance, button("stored.done", "Done") { finish() })
        lifecycleScope.launch { viewModel.call({ storedValue(viewModel.accessToken, idType, id) }) { balance.text = "NT$${it.balance.toPlainString()}" } }
    }

    // Views

    fun cardLabel(card: CreditCard) = "${card.brand.uppercase()} •••• ${card.lastFourDigits.lastOrNull().orEmpty()}"

    fun showTitle(title: String) {
        titleView.text = title
        viewModel.message.value = null
    }

    private fun show(title: String, vararg views: View) {
        showTitle(title)
        // A page of views takes the place of the SDK's fragment pages.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.findFragmentById(R.id.wallet_pages)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        content.removeAllViews()
        content.addView(ScrollView(this).apply { addView(column(*views)) })
    }

    fun column(vararg views: View) = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        views.forEach { addView(it) }
    }

    fun button(tag: String, text: String, onClick: () -> Unit) = Button(this).apply {
        this.tag = tag
        this.text = text
        setOnClickListener { onClick() }
    }

    private fun passcodeField(tag: String) = EditText(this).apply {
        this.tag = tag
        hint = "Passcode"
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

    companion object {
        const val EXTRA_TOKEN = "wallet.token"
        const val EXTRA_PAGE = "wallet.page"
        const val EXTRA_VERIFY = "wallet.verify"
        const val EXTRA_WELCOME = "wallet.welcome"
        const val EXTRA_URL = "wallet.url"
        const val EXTRA_ID = "wallet.id"
        const val EXTRA_ID_TYPE = "wallet.idType"
        const val RESULT_TYPE = "wallet.result.type"
        const val RESULT_URL = "wallet.result.url"
    }
}
