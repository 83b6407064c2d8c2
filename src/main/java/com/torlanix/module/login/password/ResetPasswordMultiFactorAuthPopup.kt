/*
 * Identity-check dialog for a password reset. newInstance keeps only the fields marked in use and
 * stores their enum names in the arguments. onCreateDialog turns those names back into wrappers,
 * shows just those inputs and hides the rest. Confirm reads all three inputs into values and hands
 * the field list to PopupResultLambda. The host then reads the entries back by field through
 * values. Storing names in a Bundle lets the arguments survive the fragment being recreated.
 */
package com.torlanix.module.login.password

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.login.password.MultiAuthFieldWrapper
import app.login.password.PopupResultLambda
import app.login.password.ResetPasswordDateClickListener
import com.torlanix.R
import com.torlanix.data.model.login.AuthFieldType

/**
 * The shop's identity check before it resets a forgotten password: the fields it uses (name, email,
 * birthday as YYYY-MM-DD, picked), filled in by the member; confirm hands them to resultCallback.
 */
class ResetPasswordMultiFactorAuthPopup : DialogFragment() {
    /** The popup's fields. */
    class Binding(view: View) {
        val nameView: TextView = view.findViewById(R.id.login_mfa_name)
        val emailView: TextView = view.findViewById(R.id.login_mfa_email)
        val dateView: TextView = view.findViewById(R.id.login_mfa_birthday)
        val confirm: Button = view.findViewById(R.id.login_mfa_confirm)
    }

    lateinit var binding: Binding
    var resultCallback: ((List<MultiAuthFieldWrapper>) -> Unit)? = null
    /** What the member entered, by field, as of the last confirm. */
    var values: Map<AuthFieldType, String> = emptyMap()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.login_reset_password_mfa_popup, null)
        binding = Binding(view)
        // The names are turned back with valueOf, matching the enum names newInstance stored. A
        // missing list maps to no fields, which hides every input.
        val fields = requireArguments().getStringArrayList(FIELDS).orEmpty().map { MultiAuthFieldWrapper(AuthFieldType.valueOf(it), true) }
        // A set, so the visibility check is by membership. For example, fields [Email, Birthday]
        // leave the name input GONE.
        val used = fields.map { it.fieldName }.toSet()
        mapOf(AuthFieldType.Name to binding.nameView, AuthFieldType.Email to binding.emailView, AuthFieldType.Birthday to binding.dateView)
            .forEach { (field, input) -> input.visibility = if (field in used) View.VISIBLE else View.GONE }
        // The birthday is picked, on spinners (or month and year where the shop asks for those alone).
        binding.dateView.setOnClickListener(ResetPasswordDateClickListener(this))
        binding.confirm.setOnClickListener {
            // Every input is read, hidden ones too, so values always holds all three keys; a
            // hidden field gives whatever text its view holds.
            values = mapOf(
                AuthFieldType.Name to binding.nameView.text.toString(),
                AuthFieldType.Email to binding.emailView.text.toString(),
                AuthFieldType.Birthday to binding.dateView.text.toString(),
            )
            // The fields passed on are the wrappers built above, each with isUsing true. The
            // member's entries are not in them; those are read from values.
            PopupResultLambda(this)(fields)
        }
        // The view was inflated with no parent because the AlertDialog makes it its content.
        return AlertDialog.Builder(requireContext()).setTitle(R.string.login_mfa_title).setView(view).create()
    }

    companion object {
        private const val FIELDS = "fields"

        /** The popup for the fields the shop uses. */
        fun newInstance(fields: List<MultiAuthFieldWrapper>) = ResetPasswordMultiFactorAuthPopup().apply {
            // An ArrayList because putStringArrayList needs one. For example, wrappers Name (in
            // use) and Email (not in use) store just ["Name"].
            arguments = Bundle().apply { putStringArrayList(FIELDS, ArrayList(fields.filter { it.isUsing }.map { it.fieldName.name })) }
        }

        /** 5 gives "05", 12 gives "12". */
        @JvmStatic
        fun formatTwoDigits(value: Int): String = String.format("%02d", value)
    }
}
