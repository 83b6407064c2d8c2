/*
 * Fetches the member's trade order through the repository and turns it into screen state posted on
 * the live data fields: title, store, address, delivery time, progress list, external link, a
 * status dialog state and expand or dismiss actions. load fetches once, and startPolling repeats
 * the fetch on a timer. startPolling does nothing until a fetch has applied a status that turns
 * polling on and gives an interval. The last order code and status are kept in RetailStorePrefs,
 * so a saved expand mode is reused only while both still match the newest response. Every output
 * uses postValue, so results can be posted from any coroutine.
 */
package app.progress

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handlers.ColorRes
import app.handlers.StringResources
import app.livedata.ActionLiveData
import app.prefs.RetailStorePrefs
import app.reporting.ErrorReporter
import app.text.SpanHelper
import app.theme.ThemeColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderReminderViewModel(private val repo: TradesOrderRepository) : ViewModel() {
    /**
     * Lazy, so the live data is built on first access of value; applyTradesOrder and postAction
     * reach it that way.
     */
    val statusDialog = lazy { ActionLiveData<ExpandState2>() }
    val actionEvent = lazy { ActionLiveData<ProgressState>() }
    val storeName = ActionLiveData("")
    val addressText = ActionLiveData("")
    val timeText = ActionLiveData<CharSequence>("")
    val titleText = ActionLiveData("")
    val linkList = ActionLiveData<List<ProgressWrapper>>(listOf())
    val linkInfo = lazy { ActionLiveData<ProgressExternalLinkInfo>() }
    /**
     * These three fields are written only from a fetched status in applyTradesOrder; until then
     * startPolling exits at once.
     */
    private var pollingEnabled = false
    private var pollInterval: Long? = null
    private var pollingJob: Job? = null

    companion object {
        /**
         * checkNeedShowDialog is passed unchanged into every ProgressState it posts: false from
         * load, true from polling.
         */
        private fun applyTradesOrder(viewModel: OrderReminderViewModel, orderStatus: TradesOrderStatus, checkNeedShowDialog: Boolean) {
            val context = viewModel.repo.context
            val repo = viewModel.repo

            val orderStatusCount = orderStatus.count
            // A count of zero means no open order, so the else branch hides the card and clears
            // the saved code, status and mode.
            if (orderStatusCount != 0) {
                viewModel.titleText.postValue(
                        if (orderStatusCount > 1) {
                            context.getString(StringResources.trades_order_reminder_check_order_list_with_count, orderStatusCount.toString())
                        } else {
                            context.getString(StringResources.trades_order_reminder_check_order_list)
                        }
                )

                viewModel.storeName.postValue(orderStatus.storeName)
                viewModel.addressText.postValue(context.getString(StringResources.trades_order_reminder_delivery_address, orderStatus.address))
                viewModel.timeText.postValue(SpanHelper.join(
                        context.getString(StringResources.trades_order_reminder_delivery_time),
                        SpannableStringBuilder().apply { SpanHelper.complex(this, orderStatus.time, ForegroundColorSpan(context.getColor(ColorRes.black))) }
                ))

                viewModel.linkList.postValue(orderStatus.progressList)
                viewModel.linkInfo.value.postValue(ProgressExternalLinkInfo(orderStatus.link, orderStatus.message))

                // The saved mode is restored only when both the order code and the status equal
                // the stored ones. The stored mode string is matched against ExpandState values
                // and falls back to Expand when nothing matches, as after the reset below.
                if (orderStatus.code == RetailStorePrefs.getInstance(context).tradesOrderReminderTgCode) {
                    if (orderStatus.status == RetailStorePrefs.getInstance(context).tradesOrderReminderOrderStatus) {
                        val mode = ExpandState.values().find { it.value == RetailStorePrefs.getInstance(context).tradesOrderReminderMode } ?: ExpandState.Expand
                        viewModel.postAction(mode, checkNeedShowDialog)
                    } else {
                        viewModel.postAction(ExpandState.Expand, checkNeedShowDialog)
                    }
                } else {
                    // A different order code clears all three stored values, so a mode saved for
                    // another order is not reused.
                    RetailStorePrefs.getInstance(context).run {
                        tradesOrderReminderTgCode = ""
                        tradesOrderReminderOrderStatus = ""
                        tradesOrderReminderMode = ""
                    }
                    viewModel.postAction(ExpandState.Expand, checkNeedShowDialog)
                }

                // The status string is looked up by exact value, and any string no entry matches
                // becomes Unknown.
                when (OrderStatus.values().find { it.value == orderStatus.status }
                        ?: OrderStatus.Unknown) {

                    // These in-progress statuses post a dialog state that is not finished and has
                    // no description.
                    OrderStatus.WaitingToShipping,
                    OrderStatus.ConfirmedToShipping,
                    OrderStatus.ShippingProcessing,
                    OrderStatus.StaffPickupFinish,
                    OrderStatus.WaitingToCourierPickup,
                    OrderStatus.Couriering -> {
                        viewModel.statusDialog.value.postValue(ExpandState2(isFinish = false, isSuccess = false, description = ""))
                    }


                    OrderStatus.CourierFinish -> {
                        viewModel.statusDialog.value.postValue(ExpandState2(isFinish = true, isSuccess = false, description = ""))
                    }

                    OrderStatus.CourierFail -> {
                        viewModel.statusDialog.value.postValue(ExpandState2(
                                isFinish = true,
                                isSuccess = true,
                                description = SpanHelper.join(
                                        context.getString(StringResources.trades_order_reminder_status_fail_description),
                                        SpannableStringBuilder().apply { SpanHelper.complex(this, context.getString(StringResources.trades_order_reminder_status_fail_contact_customer_service), ForegroundColorSpan(context.getColor(ThemeColors.dark_sky_blue))) }
                                ))
                        )
                    }

                    OrderStatus.Cancel,
                    OrderStatus.CourierOverdue,
                    OrderStatus.CancelRequesting -> {
                        viewModel.statusDialog.value.postValue(ExpandState2(
                                isFinish = true,
                                isSuccess = true,
                                description = SpanHelper.join(
                                        context.getString(StringResources.trades_order_reminder_status_cancel_description),
                                        SpannableStringBuilder().apply { SpanHelper.complex(this, context.getString(StringResources.trades_order_reminder_contact_customer_service), ForegroundColorSpan(context.getColor(ThemeColors.dark_sky_blue))) }
                                ))
                        )
                    }

                    // Unknown posts Dismiss after the expand action posted above, so both actions
                    // are sent for the same response.
                    OrderStatus.Unknown -> {
                        viewModel.postAction(ExpandState.Dismiss, checkNeedShowDialog)
                    }
                }

                // Code and status are stored after the mode decision, so the next response is
                // compared with this one.
                RetailStorePrefs.getInstance(context).tradesOrderReminderTgCode = orderStatus.code
                RetailStorePrefs.getInstance(context).tradesOrderReminderOrderStatus = orderStatus.status
                // When a later response sets pollingEnabled to false, the running loop stops at
                // its next check.
                viewModel.pollingEnabled = orderStatus.pollingEnabled
                viewModel.pollInterval = orderStatus.pollInterval
            } else {
                viewModel.postAction(ExpandState.Dismiss, checkNeedShowDialog)
                RetailStorePrefs.getInstance(repo.context).run {
                    tradesOrderReminderTgCode = ""
                    tradesOrderReminderOrderStatus = ""
                    tradesOrderReminderMode = ""
                }
            }

        }
    }

    /** Asks the shop for the member's open orders once; a failure hides the card. */
    fun load() {
        viewModelScope.launch {
            try {
                // A failed first fetch is caught below and dismisses the card instead of throwing
                // out of the coroutine.
                applyTradesOrder(this@OrderReminderViewModel, repo.getTradesOrder(), false)
            } catch (ex: Throwable) {
                postAction(ExpandState.Dismiss, false)
            }
        }
    }

    fun startPolling() {
        // A local copy gives the loop a fixed, non-null delay, so a later response that changes
        // pollInterval does not affect a loop that is already running.
        val pollInterval = this.pollInterval
        if (pollingEnabled && pollInterval != null) {
            // At most one loop is meant to run. When no job is held, a new loop is launched and
            // stored.
            if (pollingJob?.isActive != true) {
                pollingJob?.start() ?: let {
                    // Failures while polling are not reported
                    val logError = false
                    pollingJob = viewModelScope.launch {
                        try {
                            // Each round waits the interval and then fetches in a separate
                            // coroutine, so a slow request does not delay the next round. For
                            // example, an interval of 30000 starts a fetch every 30 s.
                            while (pollingEnabled) {
                                delay(pollInterval)
                                    viewModelScope.launch {
                                        try {
                                            applyTradesOrder(this@OrderReminderViewModel, repo.getTradesOrder(), true)
                                        } catch (ex: Throwable) {
                                            if (logError) {
                                                ErrorReporter.log(ex)
                                            }
                                            // A failed poll hides the card with
                                            // checkNeedShowDialog true, like a poll that returns
                                            // no orders.
                                            postAction(ExpandState.Dismiss, true)
                                        }
                                    }
                            }
                            // The field is cleared when the loop ends normally, so a later
                            // startPolling launches a fresh loop.
                            pollingJob = null
                        } catch (ex: Throwable) {
                            if (logError) {
                                ErrorReporter.log(ex)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the state and flag in one ProgressState on actionEvent, and creates that live data on
     * its first use.
     */
    private fun postAction(state: ExpandState, checkNeedShowDialog: Boolean) {
        actionEvent.value.postValue(
                ProgressState(
                        state = state,
                        checkNeedShowDialog = checkNeedShowDialog
                )
        )
    }

    /**
     * Holds the link and message from the fetched order; both default to empty strings.
     */
    data class ProgressExternalLinkInfo(
            val link: String = "",
            val message: String = ""

    )
}
