/*
 * Dialog click handler whose integer type picks one of two actions, casting target and extra to
 * the classes that action needs. Type 0 copies the date picker's values into the setting fragment.
 * Any other type runs the overweight strategy's callback and then triggers the activity's back
 * press.
 */
package app.zenmetix

import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import app.shapes.OverweightStrategy

class MultiActionClickListener(
    private val type: Int,
    private val target: Any,
    private val extra: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as BrivaNorSettingFragment
                val binder = extra as BrivaNorSettingDatePicker
                val year = binder.getYear()
                val month = binder.getMonth()
                val day = binder.getDay()
                val isBirthday = binder.getIsBirthday()
                val editText: EditText = binder.getEditText()
                fragment.setSelectedDate(editText, year, month, day, isBirthday)
            }
            else -> {
                val overweightStrategy = target as OverweightStrategy
                val bindingActivity = extra as FragmentActivity
                (overweightStrategy as OverweightStrategy.WithCallback).callback.invoke()
                bindingActivity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
