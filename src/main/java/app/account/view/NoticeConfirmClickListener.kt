/*
 * Hides progress and the dialog, then opens the register form for the number in the presenter's
 * phone input.
 */
package app.account.view

import android.content.DialogInterface
import app.route.AuthFlow

/**
 * Confirms the shop's notice about the number entered (its phone isn't verified yet): closes it and
 * opens the SMS code page, which verifies the number before the password step.
 */
class NoticeConfirmClickListener(private val view: LoginViewImpl) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.hideProgress()
        dialog.dismiss()
        val input = view.presenter.phoneNumberInputPresenter
        // With no country selected, it stops after closing the dialog, and the form never opens.
        val country = input.getSelectedCountry() ?: return
        view.showRegisterForm(country.countryCode, country.aliasCode, country.id, input.getPhoneNumber(), AuthFlow.CellPhoneVerify, false, false, false)
    }
}
