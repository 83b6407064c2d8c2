/*
 * Writes the picked year and month into the reset popup's date view, joined by a hyphen. The
 * picker's month is zero-based, so it is shifted up by one before formatting: month 2 is formatted
 * as 3.
 */
package app.login.password

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

class MonthYearDateSetListener(private val popup: ResetPasswordMultiFactorAuthPopup) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        popup.binding.dateView.text = "$year-${ResetPasswordMultiFactorAuthPopup.formatTwoDigits(month + 1)}"
    }
}
