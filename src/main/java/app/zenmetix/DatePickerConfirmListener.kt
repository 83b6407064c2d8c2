/*
 * Copies the picked year, month, day and birthday flag from the date picker into the fragment,
 * aimed at the picker's edit text. This runs when the dialog button it is attached to is clicked,
 * and the which argument is not checked.
 */
package app.zenmetix

import android.content.DialogInterface
import android.widget.EditText
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class DatePickerConfirmListener(
    private val fragment: BrivaNorSettingFragment,
    private val picker: BrivaNorSettingDatePicker
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val year = picker.getYear()
        val month = picker.getMonth()
        val day = picker.getDay()
        val isBirthday = picker.getIsBirthday()
        val editText: EditText = picker.getEditText()
        fragment.setSelectedDate(editText, year, month, day, isBirthday)
    }
}
