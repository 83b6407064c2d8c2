/*
 * Builds the member settings screen in code. From top to bottom it has a header with the store
 * member binding link, an upgrade banner, the field view weighted to fill the remaining height and
 * a save button, with a loading cover and a cover layout stacked above them. It reads the
 * requirement and the origin from its arguments into BrivaNorSettingViewModel and observes that
 * view model's LiveData. On a first start it loads the form and fetches the hint and the open-card
 * status. Results become BrivaNorEvents handled by BrivaNorEventHandler, and when info security is
 * on, screenshots are watched while the view lives.
 */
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
import androidx.lifecycle.viewModelScope
import android.widget.TextView
import app.melrabex.ScreenshotDetector
import app.memberstate.BrivaNorEvent
import app.zenmetix.BrivaNorClickListener
import app.zenmetix.BrivaNorEventHandler
import app.zenmetix.BrivaNorHeaderView
import app.zenmetix.BrivaNorSettingViewModel
import app.zenmetix.DialogClickHandler
import app.zenmetix.FetchHasLocationMemberHint
import app.zenmetix.FetchOpenCardValidationStatus
import app.zenmetix.FunctionObserverWrapper
import app.zenmetix.LocationTextAction
import app.zenmetix.MemberSettingFieldCallback
import app.zenmetix.MemberSettingFieldController
import app.zenmetix.ShowLoadingDialogAction
import app.zenmetix.ViewActionClickListener
import app.zenmetix.WrittenInfoVisibilityAction
import com.torlanix.base.config.AppConfig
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

    /** The form's extra fields (its phone verification, when it has one). */
    val memberSettingFieldController = MemberSettingFieldController()

    /** The warning a screenshot of the member's data brings, where the shop protects it. */
    class ProtectedDataAlert(val dialog: android.app.Dialog?)

    var screenshotAlert: ProtectedDataAlert? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // There is one view model per fragment, kept across configuration changes.
        viewModel = ViewModelProvider(this, BrivaNorViewModelFactory(BrivaNorRepository()))[BrivaNorSettingViewModel::class.java]
        val args = arguments ?: Bundle()
        // valueOf throws IllegalArgumentException for a name that matches no constant, so the
        // argument must be an exact enum name. A missing argument leaves the view model's value as
        // it was.
        args.getString(ARG_REQUIREMENT)?.let { viewModel.state.requirement = FieldRequirement.valueOf(it) }
        args.getString(ARG_FROM)?.let { viewModel.repository.from = MemberZoneSettingFrom.valueOf(it) }

        val context = requireContext()
        memberSettingFieldView = MemberSettingFieldView(context).apply { setPadding(32, 32, 32, 32) }
        saveButton = Button(context).apply {
            setText(R.string.member_setting_save)
            setOnClickListener(SettingClickListener(this@BrivaNorSettingFragment, 0))
        }
        val loadingCover = FrameLayout(context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            setOnTouchListener(BrivaNorTouchListener())
            visibility = View.GONE
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 makes the fields take all the height the save button
            // leaves free.
            addView(memberSettingFieldView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(saveButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Each birthday field opens its own picker, and its confirm is handled by
        // DatePickerConfirmListener with this fragment.
        memberSettingFieldView.onBirthdayClick = { editText ->
            val picker = BrivaNorSettingDatePicker(context, editText, true)
            picker.show(DatePickerConfirmListener(this, picker))
        }
        // Above the fields: the registration's header with the store member binding, and the
        // invitation to open the VIP card, which the member can close.
        val header = BrivaNorHeaderView(context)
        header.hasLocationMemberText.setOnClickListener(BrivaNorClickListener(this, 0))
        val upgradeLayout = FrameLayout(context).apply {
            addView(TextView(context).apply { setText(R.string.member_setting_open_card_upgrade); setPadding(32, 24, 32, 24) })
            setOnClickListener(ViewActionClickListener(this, 0))
            visibility = View.GONE
        }
        // Indexes 0 and 1 put the header and the banner above the fields, giving the order header,
        // banner, fields, save.
        column.addView(header, 0, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(upgradeLayout, 1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        memberSettingFieldView.callback = MemberSettingFieldCallback(this, memberSettingFieldView, upgradeLayout)
        // The cover may be shown only when info security is on.
        viewModel.state.canShowCover = AppConfig.isInfoSecurityEnabled
        observe(loadingCover)
        viewModel.locationMemberHint.observe(viewLifecycleOwner, FunctionObserverWrapper(LocationTextAction(header)))
        viewModel.writtenInfoVisible.observe(viewLifecycleOwner, FunctionObserverWrapper(WrittenInfoVisibilityAction(header)))
        // A null value counts as false and hides the banner.
        viewModel.openCardValid.observe(viewLifecycleOwner) { upgradeLayout.visibility = if (it == true) View.VISIBLE else View.GONE }
        // The data loads only on a first start. After recreation the kept view model's LiveData
        // redelivers its latest values to the new observers.
        if (savedInstanceState == null) {
            viewModel.load()
            FetchHasLocationMemberHint(viewModel.viewModelScope, viewModel, true).run()
            FetchOpenCardValidationStatus(viewModel.viewModelScope, viewModel, true).run()
        }
        if (AppConfig.isInfoSecurityEnabled) watchScreenshots(context)
        // Children are drawn in the order they are added, so the loading cover lies over the form
        // and the cover layout lies over both.
        return FrameLayout(context).apply {
            addView(column)
            addView(loadingCover, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(inflater.inflate(R.layout.member_setting_cover, this, false))
        }
    }

    /** While the form shows, a screenshot of the member's data brings its warning. */
    private fun watchScreenshots(context: android.content.Context) {
        // The alert is only built here, once, and not shown.
        screenshotAlert = ProtectedDataAlert(AlertDialog.Builder(context).setMessage(R.string.member_setting_screenshot_alert).setPositiveButton(R.string.ok, null).create())
        val detector = ScreenshotDetector(context, ShowLoadingDialogAction(this))
        detector.register()
        // The observer uses the fragment's own lifecycle. Each new view lifecycle gets an observer
        // that cancels the detector's job when that view is destroyed, and owner is null while no
        // view exists.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner?.lifecycle?.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                    detector.job?.cancel()
                }
            })
        }
    }

    private fun observe(loadingCover: View) {
        val events = BrivaNorEventHandler(requireContext(), this)
        // A setting without a member leaves the fields as they are.
        viewModel.memberSetting.observe(viewLifecycleOwner) { info -> info.member?.let { memberSettingFieldView.bind(it) } }
        viewModel.loading.observe(viewLifecycleOwner) { loadingCover.visibility = if (it == true) View.VISIBLE else View.GONE }
        // What the save tells the form goes through the form's event handler.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            events(
                when (result) {
                    is MemberZoneResult.Message -> BrivaNorEvent.ShowToast(result.message)
                    is MemberZoneResult.Error -> BrivaNorEvent.ShowError(result.message)
                    MemberZoneResult.Exit -> BrivaNorEvent.Finish
                    // A null result becomes a null event that is still handed to the handler.
                    null -> null
                },
            )
        }
        viewModel.presentState.observe(viewLifecycleOwner) { state ->
            if (state == PresentStatusState.Enabled) {
                // The state is reset before the gift event, so a later observer is not given
                // Enabled again and does not show the gift a second time.
                viewModel.presentState.value = PresentStatusState.Unknown
                events(BrivaNorEvent.OpenCardGift)
            }
        }
    }

    /** Writes the picked date (month 0-based) into the field as yyyy/MM/dd. */
    fun setSelectedDate(editText: EditText, year: Int, month: Int, day: Int, isBirthday: Boolean) {
        // Locale.US keeps the digits ASCII. For example, year 1990, month 0 and day 5 give
        // "1990/01/05".
        editText.setText(String.format(java.util.Locale.US, "%04d/%02d/%02d", year, month + 1, day))
        editText.error = null
        // Save is enabled only when the field view has a callback.
        memberSettingFieldView.callback?.enableSave()
    }

    companion object {
        /** The registration is done: the member is told it is signed in, and its OK closes the form. */
        @JvmStatic
        fun handleRegistered(fragment: BrivaNorSettingFragment) {
            // The alert cannot be cancelled, so the OK button is the only way out.
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.registration_flow_login_success)
                .setPositiveButton(R.string.ok, DialogClickHandler(fragment, 0))
                .setCancelable(false)
                .show()
        }

        @JvmField
        val INITIAL_STATE = 0
        /**
         * These are the argument keys, which the activity fills from its intent's extras.
         */
        const val ARG_REQUIREMENT = "com.torlanix.membersetting.requirement"
        const val ARG_FROM = "com.torlanix.membersetting.from"
    }
}
