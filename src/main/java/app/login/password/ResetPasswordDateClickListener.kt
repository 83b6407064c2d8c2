/*
 * On a click, opens a date picker for the reset popup, and an AppConfig flag chooses which one.
 * The month-year dialog is shown on the activity's fragment manager, and the full-date spinner
 * picker on the popup's parent fragment manager. Each picker's listener writes its result back
 * into the popup's date view.
 */
package app.login.password

import android.view.View
import com.torlanix.base.config.AppConfig
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

class ResetPasswordDateClickListener(private val popup: ResetPasswordMultiFactorAuthPopup) : View.OnClickListener {
    override fun onClick(view: View) {
        if (AppConfig.isMonthYearPickerEnabled()) {
            val dialog = MonthYearPickerDialog.newInstance(0, 0)
            dialog.listener = MonthYearDateSetListener(popup)
            dialog.show(popup.requireActivity().supportFragmentManager, "MonthYearPickerDialog")
        } else {
            val fragment = DatePickerFragment.newInstance(0, 0, 0, true)
            fragment.setOnDateSetListener(SpinnerDateSetListener(popup))
            fragment.show(popup.parentFragmentManager, "DatePickerFragment")
        }
    }
}
