/*
 * Writes a full date picked in the spinner picker into the reset popup's date view as year, month
 * and day joined by hyphens. The month is shifted up by one before formatting.
 */
package app.login.password

import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.tsongkha.spinnerdatepicker.DatePicker

class SpinnerDateSetListener(private val popup: ResetPasswordMultiFactorAuthPopup) : com.tsongkha.spinnerdatepicker.b.a {
    override fun J1(view: DatePicker, year: Int, month: Int, day: Int) {
        popup.binding.dateView.text =
            "$year-${ResetPasswordMultiFactorAuthPopup.formatTwoDigits(month + 1)}-${ResetPasswordMultiFactorAuthPopup.formatTwoDigits(day)}"
    }
}
