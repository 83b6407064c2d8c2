/*
 * A phone-verification form that inflates its own layout and wires a country picker, a phone field
 * and a verify button to a lazily created PhoneVerifyViewModel. Clicking verify disables the
 * button, shows a spinner and asks the view model to send a code. LiveData observers, registered
 * only while the view is attached, then restore the button and either navigate onward or show an
 * error. The selected country lives in the view model's repository, which the picker, the label
 * and the request all share.
 */
package app.brivanor.phoneverify

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.R
import com.torlanix.data.model.login.CountryProfile
import country.CountryPickerController
import country.OnCountrySelectedListener
import databinding.PhoneVerifyBinding
import app.ui.AnalyticsManager
import util.LayoutInflaterProvider

@Suppress("CyclomaticComplexMethod")
class PhoneVerifyView(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner
) : ConstraintLayout(context, null, 0) {

    /**
     * Assigned once in inflate during init, and every handler and helper class reaches the views
     * through it.
     */
    lateinit var binding: PhoneVerifyBinding
        private set

    /**
     * The first read happens inside init, through initCountryPicker. ViewModelProvider returns any
     * instance already held by viewModelStoreOwner, so views that share that owner share one view
     * model.
     */
    private val viewModel: PhoneVerifyViewModel by lazy {
        ViewModelCreator(viewModelStoreOwner, context, this).invoke()
    }
    /**
     * Set to true by PhoneVerifiedHandler; nothing here ever resets it.
     */
    var phoneVerifyPass = false
    /**
     * When this is null, the verified route navigates with MessageEvent instead of closing a
     * container.
     */
    var fragmentContainerId: Int? = null
    var onCheckPhoneValidListener: (() -> Unit)? = null
        private set

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        val rootView = LayoutInflaterProvider
            .from(context)
            .inflate(R.layout.member_setting_verify_phone_number, this, false)

        // The layout is inflated with attachToRoot false and added by hand, so its root becomes
        // this layout's child and is the view the binding binds to.
        addView(rootView)

        binding = PhoneVerifyBinding.bind(rootView)

        AnalyticsManager.instance().setDisabledStyle(binding.verifyButton)
        AnalyticsManager.instance().setDisabledStyle(binding.verifyButton)

        // Listeners are attached before initCountryPicker, which is the first access to the lazy
        // viewModel and so creates it.
        setCountryPicker()
        setVerifyButton()
        setMobileNumberField()
        initCountryPicker()
    }

    private fun setCountryPicker() {
        binding.countryCode.setOnClickListener {
            onCountryPickerClicked()
        }
    }

    private fun setVerifyButton() {
        binding.verifyButton.setOnClickListener {
            onVerifyClicked(it)
        }
    }

    private fun onVerifyClicked(view: View?) {
        // The button is only styled as disabled, not actually disabled, so an empty field must be
        // ignored here.
        if (binding.phoneNumber.text.isNotEmpty()) {
            LayoutInflaterProvider.hideKeyboard(context, view!!)

            // Disabling the button and making its text transparent leaves only the spinner visible
            // and blocks repeat clicks. PhoneVerifiedHandler or VerifyErrorHandler re-enables the
            // button when a result arrives.
            binding.verifyButton.apply {
                isEnabled = false
                setTextColor(Color.TRANSPARENT)
            }
            binding.verifyLoading.visibility = VISIBLE

            val mobileNumber =
                binding.phoneNumber.text.toString()
            viewModel.sendVerifyCode(mobileNumber)
        }
    }

    private fun onCountryPickerClicked() {
        val countries = viewModel.countries.value ?: emptyList()
        val selected = viewModel.repository.selectedCountry

        // The dialog opens only when there are at least two countries and a current selection;
        // otherwise the click does nothing.
        if (countries.size > 1 && selected != null) {
            // Declared before the controller so that its callbacks can dismiss the dialog, which
            // is assigned only after builder.show() returns.
            var dialog: AlertDialog? = null
            val view = LayoutInflater.from(context)
                .inflate(R.layout.login_dialog_select_country, null)

            CountryPickerController(
                view = view,
                countries = countries,
                selectedCountry = selected,
                onDismissClickListener = { dialog?.dismiss() },
                callback = object : OnCountrySelectedListener {
                    override fun onCountrySelected(countryProfile: CountryProfile) {
                        setSelectedCountry(countryProfile)
                        dialog?.dismiss()
                    }
                }
            )

            val builder = AlertDialog.Builder(context)
            builder.setView(view)
            dialog = builder.show()
        }
    }

    private fun initCountryPicker() {
        viewModel.initCountryPicker()
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedCountry(countryProfile: CountryProfile?) {
        viewModel.repository.selectedCountry = countryProfile
        binding.countryCode.text =
            "${countryProfile?.aliasCode ?: ""} +${countryProfile?.countryCode ?: ""}"
    }

    internal fun viewModelOf(): PhoneVerifyViewModel = viewModel

    /**
     * Lets CountryListObserver refresh the label from the repository's current selection.
     */
    internal fun applySelectedCountry(countryProfile: CountryProfile?) {
        setSelectedCountry(countryProfile)
    }

    private fun setMobileNumberField() {
        binding.phoneNumber.addTextChangedListener(PhoneTextWatcher(this))
    }

    /**
     * Observers are added on attach and removed on detach, so re-attaching does not stack
     * duplicate handlers. removeObservers drops every observer tied to lifecycleOwner on these
     * three LiveData.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.countryList.observe(
            lifecycleOwner,
            CountryListObserver(this)
        )
        viewModel.phoneVerified.observe(
            lifecycleOwner,
            PhoneVerifiedHandler(this)
        )
        viewModel.verifyError.observe(
            lifecycleOwner,
            VerifyErrorHandler(this)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.countryList.removeObservers(lifecycleOwner)
        viewModel.phoneVerified.removeObservers(lifecycleOwner)
        viewModel.verifyError.removeObservers(lifecycleOwner)
    }

    fun setFragmentContainerId(containerId: Int) {
        fragmentContainerId = containerId
    }

    fun setOnCheckPhoneValidListener(listener: () -> Unit) {
        onCheckPhoneValidListener = listener
    }
}
