/*
 * Routes one click to one of four screens, chosen by the integer kind given at construction: 0
 * applies the sale-page filter sheet, 1 submits a forced password reset, 2 forwards the click to a
 * product card grid view, and any other value runs the referee list's locate action. target is
 * cast to the type that its kind expects, so a mismatched pair throws ClassCastException on the
 * click, not at construction. Each branch is a private extension function, so it can use the
 * target's members directly.
 */
package salepage.filter

import android.app.AlertDialog
import android.view.View
import app.handlers.StringResources
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.settings.referee.LocationRefereeListFragment
import dialog.KeyboardUtil
import dialog.PasswordValidator
import filterpanel.FilterEffect
import loginstrings.StringResource
import appstrings.ContentDescriptionStrings
import kotlinx.coroutines.launch
import location.LocationPermissionManager
import passwordreset.PasswordErrorCallback
import passwordreset.PasswordResetCoroutine
import referee.RefereeDialogClickListener
import tracking.Tracker
import android.content.Context

class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> (target as SalePageBottomSheetDialogFragment).onApplyClick()
            1 -> (target as ForceResetPasswordFragment).onResetPasswordClick()
            2 -> (target as ProductCardGridView).onCardClick()
            else -> (target as LocationRefereeListFragment).onLocateClick()
        }
    }

    /**
     * Dismisses the sheet before reading the filter state. The result reaches the parent fragment
     * only in one case: the state holder exists, it builds a SalePageListFilterOption, and the
     * parent implements SalePageFilterCallback. Otherwise the selection is dropped without notice.
     */
    private fun SalePageBottomSheetDialogFragment.onApplyClick() {
        dismiss()
        val element: FilterEffect? = filterStateHolder?.buildFilterEffect()
        if (element is SalePageListFilterOption) {
            (requireParentFragment() as? SalePageFilterCallback)?.onFilterOptionSelected(element)
        }
    }

    private fun ForceResetPasswordFragment.onResetPasswordClick() {
        val buttonContext: Context = loginButton.context
        KeyboardUtil.hideKeyboard(buttonContext, loginButton)
        val maybeValidator: RegexNumbers? = viewModel.passwordRegexNumbers.value
        // This default applies when the view model has not yet produced its own RegexNumbers, so
        // validation always has bounds to check against.
        val regexNumberBean: RegexNumbers = maybeValidator ?: RegexNumbers(1, 128)
        val passwordPresenter = presenter
        val newPassword: String = passwordInputBox.text
        val requireContext: Context = requireContext()
        val isValid: Boolean = PasswordValidator.isValid(newPassword, regexNumberBean)
        // The error is shown on the presenter's fragment and its input box, not on the receiver of
        // this function.
        val resetView: ForceResetPasswordFragment = passwordPresenter.fragment
        // On invalid input, the code reports it and attaches an error callback to the input box.
        // On valid input, it reports a submit and starts the reset coroutine in the presenter's
        // scope, passing the entered password.
        if (!isValid) {
            val errorMsg: String = resetView.resources.getString(StringResource.passwd_length_error)
            Tracker.getInstance().reportInvalidInput()
            resetView.passwordInputBox.applyError(PasswordErrorCallback(resetView, errorMsg))
        } else {
            Tracker.getInstance().reportSubmit()
            passwordPresenter.scope.launch(
                block = PasswordResetCoroutine(true, null, requireContext, passwordPresenter, newPassword),
            )
        }
    }

    private fun ProductCardGridView.onCardClick() {
        performClick()
    }

    /**
     * A location request happens only when a context is attached and location services are on.
     * Otherwise a non-cancelable alert appears: its message formats the app name into the
     * template, and its positive button uses RefereeDialogClickListener with kind 1.
     */
    private fun LocationRefereeListFragment.onLocateClick() {
        val context = context
        if (context != null && LocationPermissionManager.isLocationServiceEnabled(context)) requestLocation()
        else AlertDialog.Builder(this.context)
            .setTitle(StringResources.gps_service_alert_title)
            .setMessage(
                String.format(
                    this.getString(StringResources.gps_service_alert_message),
                    this.getString(ContentDescriptionStrings.app_name),
                ),
            )
            .setPositiveButton(
                this.getString(StringResources.enable_rightnow),
                RefereeDialogClickListener(this, 1),
            )
            .setNegativeButton(this.getString(StringResources.cancel), null)
            .setCancelable(false)
            .show()
    }
}
