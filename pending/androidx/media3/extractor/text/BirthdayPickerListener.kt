/*
 * A single callback adapter: each method casts owner to the type it needs, so only the method
 * matching owner's real type can succeed and the others throw ClassCastException. Subtitle cues go
 * to SubtitleExtractor, dialog-renderer creation to ShoppingCartRoute, and analytics events to
 * DefaultAnalyticsCollector. The date-picker callback checks the setting fragment's view-model
 * state before it writes the chosen date into the birthday field.
 */
package androidx.media3.extractor.text

import androidx.appcompat.app.AlertDialog
import androidx.media3.common.util.Consumer
import cart.ShoppingCartRoute
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.BrivaNorValidator
import brivanor.CardSwitchItemModel
import app.brivanor.BrivaNorDatePickerListener
import membersetting.BirthdayChangeListener
import membersetting.BirthdayWarningListener
import renderer.DialogRenderer
import router.SettingsRouter
import app.handlers.StringResources
import visibility.DialogVisibility

class BirthdayPickerListener(val owner: Any) : Consumer<CuesWithTiming>,
    ListenerSet.Event<AnalyticsListener>, SettingsRouter.Listener,
    BrivaNorDatePickerListener {
    override fun accept(value: CuesWithTiming) {
        val extractor = owner as SubtitleExtractor
        SubtitleExtractor.a(extractor, value)
    }

    override fun createDialogRenderer(visibility: DialogVisibility): DialogRenderer {
        val route = owner as ShoppingCartRoute
        return route.createDialogRenderer(visibility)
    }

    override fun invoke(listener: AnalyticsListener) {
        val time = owner as AnalyticsListener.EventTime
        DefaultAnalyticsCollector.G(time, listener)
    }

    /**
     * Three outcomes. A birthday picker in Normal card state updates the field unless a required
     * birthday column finds the edit text empty. A birthday picker in any other state shows a
     * change dialog instead. A non-birthday picker updates the field directly.
     */
    override fun onDatePickerShown(datePicker: BrivaNorSettingDatePicker) {
        val fragment = owner as BrivaNorSettingFragment
        if (datePicker.getIsBirthday()) {
            if (fragment.viewModel.getState().type == CardSwitchItemModel.Normal) {
                // Stays true unless the empty-birthday warning is shown, and only a true value
                // lets the field update below.
                var isBirthdayField = true
                val member = fragment.viewModel.getState()
                    .memberInfo?.member
                // When the member fails validation or has no registration setting, the column loop
                // is skipped and the field is updated without any check.
                if (BrivaNorValidator.isValid(member) && member?.getRegistrationSettingEntity() != null) {
                    val registration = member.getRegistrationSettingEntity()
                    if (registration != null && registration.getRequiredProfile() != null && registration.getRequiredProfile()
                            .getColumnList() != null
                    ) {
                        for (profile in registration.getRequiredProfile().getColumnList()) {

                            // Columns that are null or not in use never trigger the warning.
                            if (profile == null || !profile.isUsing()) {
                                continue
                            }
                            // Only the column whose name equals the BIRTHDAY type's string form is
                            // checked; all other columns are passed over.
                            if (VipMemberItemCommon.TYPE.BIRTHDAY
                                    .toString() != profile.getColumnName()
                            ) {
                                continue
                            }
                            // A null text leaves isBirthdayField true, so only an empty, non-null
                            // text blocks the update.
                            if (datePicker.getEditText().getText() != null) {
                                val birthdayString = datePicker.getEditText().getText()
                                if (birthdayString.length == 0) {
                                    AlertDialog.Builder(fragment.requireContext())
                                        .setMessage(StringResources.brivanor_setting_registration_birthday_warning_text)
                                        .setPositiveButton(StringResources.ok, BirthdayWarningListener(fragment, datePicker)).show()
                                    isBirthdayField = false
                                }
                            }
                            // Stops at the first in-use birthday column, whether or not the
                            // warning was shown.
                            break
                        }
                    }
                }
                if (isBirthdayField) {
                    fragment.updateBirthdayField(
                        datePicker.getEditText(),
                        datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDay(),
                        datePicker.getIsBirthday()
                    )
                }
            } else {
                // A non-Normal card type skips all registration checks and shows the
                // birthday-change dialog, with BirthdayChangeListener given this fragment and
                // picker.
                val activity = fragment.activity
                val errorDialog = ErrorDialogFragment.Builder(activity)
                errorDialog.title = activity!!.getString(StringResources.member_zone_birthday_change_title)
                errorDialog.message =
                    errorDialog.activity.getString(StringResources.member_zone_birthday_change_content)
                errorDialog.listener = BirthdayChangeListener(
                    0,
                    fragment,
                    datePicker
                )
                errorDialog.show()
            }
        } else {
            // Non-birthday pickers pass the same edit text, date parts and flag straight to the
            // fragment with no checks.
            fragment.updateBirthdayField(
                datePicker.getEditText(),
                datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDay(),
                datePicker.getIsBirthday()
            )
        }
    }
}
