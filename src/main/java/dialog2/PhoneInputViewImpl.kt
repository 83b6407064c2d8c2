/*
 * Binds the phone-number layout to a presenter. It reads the typed number, styles the country-code
 * label by selectability and error state, and opens the country picker. The presenter pushes state
 * in through the LoginMessageHandler calls, while keyboard actions and label clicks go back to it
 * through listeners built here. The picker dialog is kept in countryDialog so that later clicks,
 * including those from ClickDispatcher, can dismiss it.
 */
package dialog2

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import aq.CountrySelectDialog
import aq.OnCountrySelectedListener

import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.data.model.login.CountryProfile

import dialog.DialogHelper

import app.handlers.LayoutResources



import ge.IdRes

import ib.ColorRes
import ib.DrawableRes

import util.LayoutInflaterProvider

class PhoneInputViewImpl(
    val presenter: PhoneInputPresenter,
    view: View
) : LoginMessageHandler {
    private val context: Context = view.context
    private val phoneInput: CustomInputTextLayout = view.findViewById(IdRes.id_et_phone)
    @JvmField
    val countryCodeView: TextView = view.findViewById(IdRes.id_tv_country_code)
    /**
     * Holds the latest picker dialog. It is replaced on each showCountryDialog and stays null
     * until the first one opens.
     */
    @JvmField
    var countryDialog: AlertDialog? = null

    /**
     * Starts in the placeholder look and not clickable, so the label stays inert until the
     * presenter calls setCountrySelectable(true) after loading.
     */
    init {
        countryCodeView.setBackgroundResource(DrawableRes.bg_login_input_phone_et)
        countryCodeView.setTextColor(
            ContextCompat.getColor(
                context, ColorRes.phone_number_input_text_place_holder))
        countryCodeView.isClickable = false

        phoneInput.setOnEditListener(PhoneEditorActionListener(this))

        phoneInput.initView()

        countryCodeView.setOnClickListener(
            CountryCodeClickListener(this)
        )

    }


    override fun getPhoneNumber(): String = phoneInput.text

    fun clearInput() = phoneInput.setText("")

    /** Takes the number out of its error state (showErrorDialog). */
    fun reset() = phoneInput.clearError()

    /**
     * Selectable gives black text with a dropdown icon at the end. Not selectable uses the
     * disabled colour and removes all compound drawables.
     */
    override fun setCountrySelectable(selectable: Boolean) {
        countryCodeView.isClickable = selectable
        if (selectable) {
            countryCodeView.setTextColor(Color.BLACK)
            countryCodeView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getDrawable(DrawableRes.ic_icon_dropdown),
                null
            )
        } else {
            countryCodeView.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.phone_number_input_text_disable_color
                )
            )
            countryCodeView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * Shows a confirm dialog with an empty title and also puts the number field in its error
     * state, which reset() later clears.
     */
    override fun showErrorDialog(message: String) {
        DialogHelper.showConfirmDialog(
            context,
            "",
            message,
            DismissDialogClickListener(0),
            null
        )
        phoneInput.showError()
    }

    override fun setCountryCode(selectedCountryCode: String) {
        countryCodeView.text = selectedCountryCode
    }

    override fun showKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(phoneInput, InputMethodManager.SHOW_FORCED)
    }

    override fun hideKeyboard() {
        LayoutInflaterProvider.hideSoftKeyboard(context, phoneInput)
    }

    /**
     * Flags the country-code label, not the number field. Nothing in this class restores its
     * normal background afterwards.
     */
    override fun showInputError() {
        countryCodeView.setBackgroundResource(DrawableRes.bg_login_input_phone_error_et)
        countryCodeView.setTextColor(Color.RED)
    }

    /**
     * Does nothing unless the presenter has a non-empty list and a selected country, which also
     * keeps the later !! calls from failing.
     */
    override fun showCountryDialog() {
        presenter.getCountryList()?.takeIf { it.isNotEmpty() && presenter.getSelectedCountry() != null }?.let {

            val view: View = LayoutInflater.from(context)
                .inflate(LayoutResources.login_dialog_select_country, null)

            // Create custom dialog object
            CountrySelectDialog(
                view,
                presenter.getCountryList()!!,
                presenter.getSelectedCountry()!!,
                View.OnClickListener { countryDialog?.dismiss() },
                object : OnCountrySelectedListener {
                    // Restores the number field's normal look, then selects the country and closes
                    // the dialog. The presenter's selectCountry updates the label text and
                    // selectability.
                    override fun onCountryClick(countryProfile: CountryProfile) {
                        phoneInput.apply {
                            editText.setBackgroundResource(DrawableRes.bg_login_input_phone_et)
                            editText.setTextColor(Color.BLACK)
                            editText.typeface = Typeface.DEFAULT
                        }
                        presenter.selectCountry(countryProfile)
                        countryDialog?.dismiss()
                    }
                }
            )

            val builder = AlertDialog.Builder(
                context
            )
            builder.setView(view)
            // show() both builds and displays the dialog. Keeping its result lets the close button
            // and country clicks dismiss this same instance.
            countryDialog = builder.show()
        }
    }


}
