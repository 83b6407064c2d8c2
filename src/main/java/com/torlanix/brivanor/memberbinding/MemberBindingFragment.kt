/*
 * Builds the binding form in code, with a full-size loading cover stacked on top. The form holds a
 * hint, a phone field, a birth month field filled by a picker, and a bind button. bind checks both
 * fields, shows the loading dialog and calls bindLocationMember with the member card id, and the
 * return code is flat-mapped through MemberBindingMapper to the VIP data. When data arrives, the
 * dialog is dismissed and BindingSubscriber shows the success alert; on an error, the network
 * error dialog appears instead. The subscription is kept in binding, replaced by each new bind,
 * and disposed together with the view.
 */
package com.torlanix.brivanor.memberbinding

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.memberbinding.FinishActivityListener
import app.memberbinding.HideViewRunnable
import app.memberbinding.MemberBindingDialogCallback
import app.memberbinding.MemberDatePickerListener
import app.handlers.FlowableComposer
import app.memberbinding.MemberBindingMapper
import com.torlanix.R
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.member.VipMemberData
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.event.BrivaNorSettingDatePicker
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * The store member binding: the member gives the phone number and birth month the shop's store
 * knows, and the member card (argument ARG_MEMBER_ID) is bound to that store member; the VIP data
 * is then loaded anew. A refusal shows the shop's message, and its OK closes the screen.
 */
class MemberBindingFragment : Fragment() {
    /**
     * The cover fills the whole form and is clickable, so taps don't reach the fields beneath
     * while it shows; it starts hidden.
     */
    lateinit var loadingView: View
    lateinit var loadingDialog: LoadingDialog
    lateinit var phoneInput: EditText
    lateinit var birthMonthInput: EditText
    /**
     * Holds the running bind call, or null before the first one.
     */
    private var binding: Disposable? = null

    /** The loading dialog of the binding. */
    class LoadingDialog(@JvmField val dialog: Dialog)

    /** Takes the member's VIP data after the binding, then hides the loading view. */
    class BindingSubscriber(@JvmField val fragment: MemberBindingFragment) {
        /**
         * Hiding the loading view is posted to its message queue, and then an alert that cannot be
         * cancelled is shown, so the OK button is the only way on.
         */
        fun onNext(data: VipMemberData?) {
            fragment.loadingView.post(HideViewRunnable(this))
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.member_binding_success)
                .setPositiveButton(R.string.ok, FinishActivityListener(fragment))
                .setCancelable(false)
                .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // ProgressDialog is deprecated on the platform, and the suppression silences that warning.
        @Suppress("DEPRECATION")
        loadingDialog = LoadingDialog(ProgressDialog(context).apply { setMessage(getString(R.string.member_binding_binding)) })
        phoneInput = EditText(context).apply {
            setHint(R.string.member_binding_phone)
            inputType = android.text.InputType.TYPE_CLASS_PHONE
        }
        birthMonthInput = EditText(context).apply {
            setHint(R.string.member_binding_birth_month)
            // The field is not focusable, so no keyboard opens, and a tap opens the month picker
            // instead.
            isFocusable = false
            setOnClickListener { pickBirthMonth() }
        }
        val bind = Button(context).apply {
            setText(R.string.member_binding_bind)
            setOnClickListener { bind() }
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The padding is given in raw pixels, not dp.
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { setText(R.string.member_binding_hint) })
            addView(phoneInput)
            addView(birthMonthInput)
            addView(bind)
        }
        loadingView = FrameLayout(context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            isClickable = true
            visibility = View.GONE
        }
        return FrameLayout(context).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(column)
            addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /** The birth month's picker: the picked year and month go into the field as yyyy-M. */
    private fun pickBirthMonth() {
        val picker = BrivaNorSettingDatePicker(requireContext(), birthMonthInput, false)
        val listener = MemberDatePickerListener(picker)
        // The picker's own two callback arguments are ignored, and the year, month and day are
        // read back from the picker itself.
        picker.show { _, _ -> listener.onDateSet(picker.datePicker, picker.getYear(), picker.getMonth(), picker.getDay()) }
    }

    private fun bind() {
        val phone = phoneInput.text.toString().trim()
        val birthMonth = birthMonthInput.text.toString()
        // Both fields are checked before the return, so a member who left both empty sees both
        // errors at once.
        if (phone.isEmpty()) phoneInput.error = getString(R.string.member_setting_required_error)
        if (birthMonth.isEmpty()) birthMonthInput.error = getString(R.string.member_setting_required_error)
        if (phone.isEmpty() || birthMonth.isEmpty()) return
        MemberBindingDialogCallback(this).showDialog()
        // Missing arguments or a missing id both give 0.
        val memberCardId = arguments?.getLong(ARG_MEMBER_ID) ?: 0L
        // The binding's answer goes through MemberBindingMapper: bound, the VIP data loads; refused, it shows why.
        @Suppress("UNCHECKED_CAST")
        val afterBinding = MemberBindingMapper(this, 0) as Function<ReturnCode, Publisher<VipMemberData>>
        // A bind that is still running is disposed first, so only the newest answer reaches the
        // screen.
        binding?.dispose()
        binding = FlowableComposer.compose(TorlaNixApiClient.instance.brivaNorService.bindLocationMember(memberCardId, phone, birthMonth))
            .flatMap(afterBinding)
            .subscribe({ vip ->
                loadingDialog.dialog.dismiss()
                // The success handling runs only after the loading dialog is dismissed.
                BindingSubscriber(this).onNext(vip)
            }, {
                // Any error in the call or in the mapping leads here and shows the generic network
                // error with an empty title.
                loadingDialog.dialog.dismiss()
                ErrorDialogFragment.Builder(requireActivity()).apply {
                    title = ""
                    message = getString(R.string.network_error)
                    onPositiveClick = FinishActivityListener(this@MemberBindingFragment)
                }.show()
            })
    }

    override fun onDestroyView() {
        // The call is disposed with the view, so a late answer does not touch the destroyed view
        // or dialog.
        binding?.dispose()
        super.onDestroyView()
    }

    companion object {
        /** The member card's id, as the member settings form hands it on. */
        const val ARG_MEMBER_ID = "com.memberzonesetting.memberid"
    }
}
