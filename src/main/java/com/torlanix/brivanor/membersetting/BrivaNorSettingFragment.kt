package com.torlanix.brivanor.membersetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.memberstate.FieldRequirement
import app.memberzonedata.BrivaNorRepository
import app.memberzonestate.PresentStatusState
import app.zenmetix.BrivaNorSettingViewModel
import app.zenmetix.BrivaNorTouchListener
import app.zenmetix.BrivaNorViewModelFactory
import app.zenmetix.DatePickerConfirmListener
import app.zenmetix.SettingClickListener
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import com.torlanix.event.BrivaNorSettingDatePicker
import memberstate.MemberZoneResult
import memberstate.MemberZoneSettingFrom

/**
 * The member settings form: the member's fields from the shop, edited and checked, then saved
 * (or, to open the VIP card, sent with the consents); the open-card gift's message follows.
 * Arguments: ARG_REQUIREMENT (a FieldRequirement's name), ARG_FROM (a MemberZoneSettingFrom's name).
 */
class BrivaNorSettingFragment : RetrofitActionBarFragment() {
    lateinit var viewModel: BrivaNorSettingViewModel
    lateinit var memberSettingFieldView: MemberSettingFieldView
    lateinit var saveButton: Button
    var isShowCover = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, BrivaNorViewModelFactory(BrivaNorRepository()))[BrivaNorSettingViewModel::class.java]
        val args = arguments ?: Bundle()
        args.getString(ARG_REQUIREMENT)?.let { viewModel.state.requirement = FieldRequirement.valueOf(it) }
        args.getString(ARG_FROM)?.let { viewModel.repository.from = MemberZoneSettingFrom.valueOf(it) }

        val context = requireContext()
        memberSettingFieldView = MemberSettingFieldView(context).apply { setPadding(32, 32, 32, 32) }
        saveButton = Button(context).apply {
            setText(R.string.member_setting_save)
            setOnClickListener(SettingClickListener(this@BrivaNorSettingFragment, 0))
        }
        val loadingCover = FrameLayout(context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
            setOnTouchListener(BrivaNorTouchListener())
            visibility = View.GONE
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(memberSettingFieldView, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(saveButton, LinearLayout.LayoutParams(-1, -2))
        }
        memberSettingFieldView.onBirthdayClick = { editText ->
            val picker = BrivaNorSettingDatePicker(context, editText, true)
            picker.show(DatePickerConfirmListener(this, picker))
        }
        observe(loadingCover)
        if (savedInstanceState == null) viewModel.load()
        return FrameLayout(context).apply {
            addView(column)
            addView(loadingCover, FrameLayout.LayoutParams(-1, -1))
        }
    }

    private fun observe(loadingCover: View) {
        viewModel.memberSetting.observe(viewLifecycleOwner) { info -> info.member?.let { memberSettingFieldView.bind(it) } }
        viewModel.loading.observe(viewLifecycleOwner) { loadingCover.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is MemberZoneResult.Message -> Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                is MemberZoneResult.Error -> ErrorDialogFragment.Builder(activity).apply {
                    title = ""
                    message = result.message
                }.show()
                MemberZoneResult.Exit -> activity?.finish()
                null -> {}
            }
        }
        viewModel.presentState.observe(viewLifecycleOwner) { state ->
            if (state == PresentStatusState.Enabled) {
                viewModel.presentState.value = PresentStatusState.Unknown
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.brivanor_setting_registration_open_card_title)
                    .setPositiveButton(R.string.ok) { _, _ -> BrivaNorSettingViewModel.notifyUpdateFinished(false, viewModel) }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /** Writes the picked date (month 0-based) into the field as yyyy/MM/dd. */
    fun setSelectedDate(editText: EditText, year: Int, month: Int, day: Int, isBirthday: Boolean) {
        editText.setText(String.format(java.util.Locale.US, "%04d/%02d/%02d", year, month + 1, day))
        editText.error = null
        memberSettingFieldView.callback?.enableSave()
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
        const val ARG_REQUIREMENT = "com.torlanix.membersetting.requirement"
        const val ARG_FROM = "com.torlanix.membersetting.from"
    }
}
