/*
 * Runs the SMS code page of the phone sign-in as the view half of a presenter pair. onCreateView
 * reads LoginChecksumArgs and builds the presenter from the country, the number and the AuthFlow
 * found for the verify type. It then shows the number and wires the verify and dial buttons. The
 * presenter calls back through the LoginChecksumView methods to show loading, errors, messages and
 * success, and onVerified moves to the password step with the same phone details.
 */
package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.account.view.StoredValueCardModel
import app.login.manager.Tracker
import app.navigation.LoginChecksumArgs
import app.navigation.LoginPasswordArgs
import app.route.AuthFlow
import app.salepage.list.SalePageOptionClickListener
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.nineyirouter.RouterHelper
import dialog.DialogHelper
import routes.RouteNames

/**
 * The SMS code page of the phone sign-in (LoginChecksumArgs: the member's country and number, and
 * what the code verifies): the shop texts a code to the number as the page opens; the member keys
 * it in, or has the shop call and read it out. A verified number goes on to the password step.
 */
class LoginChecksumFragment : RetrofitActionBarFragment(), LoginChecksumView {
    lateinit var presenter: LoginChecksumPresenter
    lateinit var codeInput: CustomInputTextLayout
    private lateinit var progress: Tracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = LoginChecksumArgs.fromBundle(requireArguments())
        val view = inflater.inflate(R.layout.login_checksum_fragment, container, false)
        // The progress tracker is created with each view and hidden again in onDestroyView.
        progress = Tracker(requireContext())
        presenter = LoginChecksumPresenter(this, args.countryId, args.countryCode, args.aliasCode, args.phoneNumber, AuthFlow.find(args.verifyType))
        // The number is shown as the country code plus the phone number through the phone format
        // string, inside the sent-to text.
        view.findViewById<TextView>(R.id.login_checksum_phone).text =
            getString(R.string.login_checksum_sent_to, getString(R.string.login_phone_number_with_country_code_format, args.countryCode, args.phoneNumber))
        codeInput = view.findViewById(R.id.login_checksum_input)
        // The typed code is trimmed of surrounding spaces before the presenter gets it.
        view.findViewById<Button>(R.id.login_checksum_verify).setOnClickListener { presenter.submit(codeInput.text.trim()) }
        view.findViewById<View>(R.id.login_checksum_dial).setOnClickListener(SalePageOptionClickListener(this, 1))
        // start runs only on a fresh creation, so recreating the page does not run it again.
        if (savedInstanceState == null) presenter.start()
        return view
    }

    override fun onDestroyView() {
        // The presenter's job is cancelled with the view so its callbacks stop before the views
        // they touch go away; the next view brings a new presenter and job.
        presenter.job.cancel()
        progress.hide()
        super.onDestroyView()
    }

    /** The activity the page is hosted by. */
    fun getHostActivity(): FragmentActivity = requireActivity()

    override fun showLoading() = progress.show()

    override fun hideLoading() = progress.hide()

    override fun clearInput() {
        codeInput.setText("")
        codeInput.clearError()
    }

    /**
     * An empty message falls back to the empty-code string.
     */
    override fun showCodeError(message: String) = codeInput.showError(message.ifEmpty { getString(R.string.login_checksum_empty) })

    /**
     * An empty message falls back to the system-busy string.
     */
    override fun showMessage(message: String) =
        DialogHelper.showSimpleDialog(requireActivity(), message.ifEmpty { getString(R.string.alert_system_busy) }, null)

    /** The number is verified: the member signs in with the password on the next step. */
    override fun onVerified() {
        // Passes the presenter's country and phone details on to the password step, together with
        // the StoredValueCardModel instance.
        RouterHelper.build(RouteNames.routingLoginPasswordFragment)
            .withExtras(LoginPasswordArgs(presenter.countryId, presenter.countryCode, presenter.aliasCode, presenter.phoneNumber))
            .withExtras(StoredValueCardModel.instance)
            .navigate(requireActivity(), null)
    }
}
