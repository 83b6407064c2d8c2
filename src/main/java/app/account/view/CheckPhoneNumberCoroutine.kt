/*
 * Checks a phone number with the repository and routes the user by the return code: it runs a
 * notice task, opens a page, or shows an email hint. Failures are reported only when enabled, and
 * the progress indicator is hidden whatever the outcome. A caller shows progress first and then
 * invokes this from a coroutine.
 */
package app.account.view

import com.torlanix.data.model.login.CountryProfile
import reporting.ErrorReporter
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class CheckPhoneNumberCoroutine(
    private val reportErrors: Boolean,
    private val presenter: LoginMainPresenter,
    private val countryProfile: CountryProfile,
    private val cellPhone: String,
    private val task: (() -> Unit)?,
    private val message: String?,
) {
    /**
     * Progress is hidden in the outer finally, so it runs on success, on reported errors and on
     * cancellation alike.
     */
    suspend operator fun invoke() {
        try {
            try {
                val checkPhoneNumberDataModel = presenter.run {
                    // Locale.ROOT keeps upper-casing independent of the device language, so an
                    // alias code such as "tr" becomes "TR" on every device.
                    repo.checkPhoneNumber(
                        countryProfile.aliasCode.uppercase(Locale.ROOT),
                        cellPhone
                    )
                }
                when (checkPhoneNumberDataModel.returnCode) {
                    "API3701" -> {
                        // task?.invoke() yields Unit whenever a task exists, so the elvis branch
                        // runs only when task is null; with a null message the notice shows an
                        // empty string.
                        task?.invoke() ?: presenter.run {
                            view.showNotice(
                                message = message.orEmpty()
                            )
                        }
                    }

                    "API3702" -> {
                        // A null message does nothing for this code and for every other code
                        // below.
                        checkPhoneNumberDataModel.message?.let {
                            presenter.view.openPage(
                                path = it
                            )
                        }
                    }

                    else -> {
                        checkPhoneNumberDataModel.message?.let {
                            presenter.run {
                                view.showEmailHint(
                                    email = it
                                )
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                // Cancellation is rethrown so the coroutine really stops instead of being reported
                // as an error.
                if (t is CancellationException) throw t
                if (reportErrors) {
                    ErrorReporter.report(t)
                }
            }
        } finally {
            presenter.run {
                view.hideProgress()
            }
        }
    }
}
