/*
 * Finds the phone verification's views under an inflated root: the country code and its down icon,
 * the number field, and the verify button with its loading view.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.torlanix.R

/** The views of the phone verification (layout member_setting_verify_phone_number). */
class PhoneVerifyBinding(
    val root: View,
    val countryCode: TextView,
    val countryCodeIconDown: View,
    val phoneNumber: EditText,
    val verifyButton: Button,
    val verifyLoading: View,
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = PhoneVerifyBinding(
            root,
            root.findViewById(R.id.verify_phone_country_code),
            root.findViewById(R.id.verify_phone_country_code_icon_down),
            root.findViewById(R.id.verify_phone_number),
            root.findViewById(R.id.verify_phone_button),
            root.findViewById(R.id.verify_phone_loading),
        )
    }
}
