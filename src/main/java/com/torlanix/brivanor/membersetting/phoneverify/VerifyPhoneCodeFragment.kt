/*
 * Verifies a phone number by code. The number comes from the arguments and the code from the
 * input, and a tap sends both to verifyPhoneCode in a coroutine tied to the view. Only the return
 * code "API0001" counts as verified: a toast shows and the activity finishes. Otherwise the
 * answer's message, or a network error, goes on the input.
 */
package com.torlanix.brivanor.membersetting.phoneverify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.webapi.continuation.ApiClientProvider2
import com.torlanix.R
import kotlinx.coroutines.launch
import route.ECouponDialog

/**
 * The page where the member keys in the code sent to the phone number (route.ECouponDialog's
 * extras): a right code verifies the number and closes the screen, a wrong one shows the shop's
 * message on the field.
 */
class VerifyPhoneCodeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.verify_phone_code_fragment, container, false)
        val args = requireArguments()
        // Missing extras become empty strings and are still sent.
        val countryCode = args.getString(ECouponDialog.EXTRA_COUNTRY_CODE).orEmpty()
        val phone = args.getString(ECouponDialog.EXTRA_PHONE).orEmpty()
        view.findViewById<TextView>(R.id.verify_code_sent_to).text = getString(R.string.verify_phone_only_code_sent, countryCode, phone)
        val input = view.findViewById<EditText>(R.id.verify_code_input)
        val button = view.findViewById<Button>(R.id.verify_code_button)
        button.setOnClickListener {
            // Disabled while a request runs so a second tap can't start another; it is enabled
            // again for every outcome.
            button.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                // Any thrown exception, like a null body, ends as a null answer and so as the
                // network error text.
                val answer = try {
                    ApiClientProvider2.api().verifyPhoneCode(countryCode, phone, input.text.toString()).body()
                } catch (e: Exception) {
                    null
                }
                button.isEnabled = true
                if (answer?.ReturnCode == "API0001") {
                    Toast.makeText(requireContext(), R.string.verify_phone_only_verified, Toast.LENGTH_LONG).show()
                    activity?.finish()
                } else {
                    input.error = answer?.Message ?: getString(R.string.network_error)
                }
            }
        }
        return view
    }
}
