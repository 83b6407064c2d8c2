/*
 * Shows the member's employee referral in the shared action popup layout. newInstance puts the
 * channel code, employee name and employee code into the arguments, and onViewCreated formats them
 * into the message. It must be made with newInstance, because requireArguments throws when there
 * are no arguments.
 */
package com.torlanix.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import com.torlanix.R

/** The member's employee referral: its channel, the employee's name and code; OK closes it. */
class EmployeeReferralCodePopup : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.action_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The title is the employee referral code item's text.
        view.findViewById<TextView>(CmsResourceIds.action_popup_title).setText(R.string.brivanor_item_employee_referral_code)
        // Formatted with the channel code, then the name, then the code; a missing argument gives
        // null.
        view.findViewById<TextView>(CmsResourceIds.action_popup_message).text = getString(
            R.string.employee_referral_code_popup_message,
            args.getString(ARG_CHANNEL_CODE), args.getString(ARG_EMPLOYEE_NAME), args.getString(ARG_EMPLOYEE_CODE),
        )
        // OK only closes the popup.
        view.findViewById<Button>(CmsResourceIds.action_popup_confirm).setOnClickListener { dismiss() }
        // The cancel button is hidden, so OK is the only button.
        view.findViewById<Button>(CmsResourceIds.action_popup_cancel).visibility = View.GONE
    }

    companion object {
        /**
         * The keys carry the class name so they can't clash with other argument keys.
         */
        private const val ARG_CHANNEL_CODE = "EmployeeReferralCodePopup.channelCode"
        private const val ARG_EMPLOYEE_NAME = "EmployeeReferralCodePopup.employeeName"
        private const val ARG_EMPLOYEE_CODE = "EmployeeReferralCodePopup.employeeCode"

        /**
         * Lets Java call it as a static method.
         */
        @JvmStatic
        fun newInstance(channelCode: String, employeeName: String, employeeCode: String): EmployeeReferralCodePopup =
            EmployeeReferralCodePopup().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHANNEL_CODE, channelCode)
                    putString(ARG_EMPLOYEE_NAME, employeeName)
                    putString(ARG_EMPLOYEE_CODE, employeeCode)
                }
            }
    }
}
