/*
 * Writes the chosen date into the setting date picker's text field as year and month only; the day
 * is ignored.
 */
package app.memberbinding;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torlanix.event.BrivaNorSettingDatePicker;

public final class MemberDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final BrivaNorSettingDatePicker datePicker;

    public MemberDatePickerListener(BrivaNorSettingDatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so 1 is added. Month index 0 writes year + "-1" and
        // index 11 writes year + "-12", with no zero padding.
        this.datePicker.getEditText().setText(year + "-" + (month + 1));
    }
}
