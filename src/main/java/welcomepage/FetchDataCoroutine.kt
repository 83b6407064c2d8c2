/*
 * Loads the welcome page's startup data in a suspend extension on a CoroutineScope. It fetches the
 * app notification first. When the status is anything but "online", it shows a non-cancellable
 * notice whose OK button uses FinishListener with the navigator, then stops. Otherwise it updates
 * the app settings, starts each remote task through AsyncScope.asyncTasks on Dispatchers.IO, and
 * waits for the tasks in groups. On success it posts the first collected error, if there is one,
 * and then finishedEvent. A failure posts an ErrorState unless it is a cancellation.
 */
package welcomepage

import android.app.AlertDialog
import android.content.Intent
import app.handlers.ActivityHolder
import app.handlers.FinishListener
import app.handlers.StringResources
import reporting.ErrorReporter
import app.helper.AdultCensorState
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import common.AsyncScope
import startup.LinkHandler
import uistate.WelcomePageUiState

/**
 * showErrors only controls error reporting. The censor state goes to the censor task, the intent
 * and LinkHandler go to the link task, and the navigator supplies the activity for the offline
 * dialog.
 */
class FetchDataCoroutine(
    val showErrors: Boolean,
    val viewModel: WelcomePageViewModel,
    val adultCensorState: AdultCensorState,
    val intentHolder: LinkHandler,
    val intent: Intent,
    val navigator: ActivityHolder,
) {
    suspend fun CoroutineScope.run() {
        try {
            val notification = viewModel.repository.fetchAppNotification()
            // Any status other than exactly "online" takes the offline path.
            if (notification.Status != "online") {
                val activity = navigator.activity

                AlertDialog.Builder(activity)
                    .setMessage(notification.OfflineMessage)
                    .setPositiveButton(StringResources.ok, FinishListener(navigator))
                    .setTitle(StringResources.notice)
                    .setCancelable(false)
                    .show()
                // Returning here means no task is started and neither finishedEvent nor an error
                // state is posted.
                return
            }
            viewModel.updateAppSetting()
            // hintWhenFail is a suspend call placed before the other tasks are created, so every
            // later task starts only after it returns.
            val settings = AsyncScope.asyncTasks(this, Dispatchers.IO, false, SettingsTask(viewModel), 6)
            viewModel.hintWhenFail(settings)
            val language = AsyncScope.asyncTasks(this, Dispatchers.IO, false, LanguageTaskLambda(viewModel), 6)
            val appInfo = AsyncScope.asyncTasks(this, Dispatchers.IO, false, CensorTasksLambda(adultCensorState, viewModel), 6)
            // This task and the currency rate task get their own SupervisorJob and pass true instead
            // of false, and use 4 where the others use 6.
            val services = AsyncScope.asyncTasks(this, Dispatchers.IO + SupervisorJob(), true, ServicesTask(viewModel), 4)
            val customUIConfig = AsyncScope.asyncTasks(this, Dispatchers.IO, false, ExecuteCustomUIConfigBlock(viewModel), 6)
            val memberZYInfo = AsyncScope.asyncTasks(this, Dispatchers.IO, false, MemberZyInfoTask(viewModel), 6)
            val currencyRate = AsyncScope.asyncTasks(this, Dispatchers.IO + SupervisorJob(), true, CurrencyRateTask(viewModel), 4)
            val shelves = AsyncScope.asyncTasks(this, Dispatchers.IO, false, LinkTaskLambda(viewModel, intent, intentHolder), 6)
            val couponCenterConfig = AsyncScope.asyncTasks(this, Dispatchers.IO, false, CouponCenterConfigLambda(viewModel), 6)
            val productRecommendation = AsyncScope.asyncTasks(this, Dispatchers.IO, false, ProductRecommendationTask(viewModel), 6)
            val cmsRecommendtationConfig = AsyncScope.asyncTasks(
                this,
                Dispatchers.IO,
                false,
                ExecuteCmsRecommendationSettingBlock(viewModel),
                6,
            )
            val extraConfig = AsyncScope.asyncTasks(this, Dispatchers.IO, false, AwsS3TasksLambda(viewModel), 6)
            // Services and currency rates are awaited first, then the hinted group, then the rest with
            // awaitAll, which rethrows the first failure into the catch below.
            viewModel.awaitTasks(services + currencyRate)
            // The tasks in this second group go to hintWhenFail rather than to awaitAll, which is
            // used only for the last group.
            viewModel.hintWhenFail(language + customUIConfig + memberZYInfo + couponCenterConfig)
            (appInfo + shelves + productRecommendation + cmsRecommendtationConfig + extraConfig)
                .awaitAll()
            // errors is checked only after all three groups have been awaited.
            val errors = viewModel.errors
            if (errors.isNotEmpty()) {
                // Only the first partial error is posted; the whole list is then cleared so it is
                // not posted again.
                val error = errors.get(0)
                viewModel.stateEvent.postValue(error)
                errors.clear()
            }
            // finishedEvent is posted on both paths, with or without a partial error before it.
            viewModel.finishedEvent.postValue(Unit)
        } catch (throwable: Throwable) {
            // showErrors gates only the report; the ErrorState below does not depend on it.
            if (showErrors) {
                ErrorReporter.report(throwable)
            }
            // A cancellation can still be reported when showErrors is set, but it is never posted
            // as an ErrorState, so a cancelled load shows no error.
            if (throwable !is CancellationException) {
                viewModel.stateEvent.postValue(WelcomePageUiState.ErrorState(throwable))
            }
        }
    }
}
