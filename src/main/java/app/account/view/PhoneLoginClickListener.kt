package app.account.view

import android.view.View

/**
 * The sign-in button: clears the phone field's error and signs in with the number entered, in the
 * country chosen (the country input hands both on).
 */
class PhoneLoginClickListener(private val view: LoginViewImpl) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.phoneNumberError.visibility = View.GONE
        val input = view.presenter.phoneNumberInputPresenter
        input.setCountrySelectListener(com.facebook.login.widget.c_2(view.presenter))
        input.onCountryCodeClick()
    }
}
