/*
 * Holds the welcome page's load state and the steps that fetch and apply the shop's configuration.
 * checkAppStatus cancels any running load, clears recorded errors and starts FetchDataCoroutine in
 * viewModelScope, keeping its Job in loadJob. Task lists are awaited either strictly by
 * awaitTasks, where a failure cancels the load and posts ErrorState, or leniently by hintWhenFail,
 * which records the first failure in errors as PartialErrorState and lets the load go on.
 * updateAppSetting copies the fetched app profile into AppConfig, preference stores and config
 * objects. Observers read results through finished and state.
 */
package welcomepage

import android.content.Intent
import android.net.Uri
import app.handlers.ActivityHolder
import app.helper.AdultCensorState
import android.util.Log
import androidx.lifecycle.ViewModel
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.DisplayConfig
import com.torlanix.base.config.WebCartConfig
import analytics.AnalyticsTracker
import currency.CurrencyRateManager
import app.navigation.CustomUIPageUseCase
import display.DisplayStyle
import json.JsonSerializers
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import livedata.ActionLiveData
import network.ApiClientUpdater
import network.HttpClientFactory
import app.prefs.RetailStorePrefs
import app.prefs.ShoppingCartPrefs
import productcard.ProductCardConfig
import startup.LinkHandler
import uistate.UiStateHolder
import uistate.WelcomePageUiState

class WelcomePageViewModel(
    internal val repository: WelcomePageRepository,
    internal val customUIUseCase: CustomUIPageUseCase,
    internal val currencyRates: CurrencyRateManager
) : ViewModel() {

    /**
     * The UI state flows that UiFlowCollectBlock collects.
     */
    internal val uiFlows: UiStateHolder = UiStateHolder()

    /**
     * The Job of the current load; it is replaced on each checkAppStatus call and cancelled by
     * awaitTasks when a required task fails.
     */
    var loadJob: Job? = null

    internal val finishedEvent = ActionLiveData<Unit>()
    /**
     * The same object as finishedEvent, exposed publicly so observers can subscribe while posting
     * stays internal.
     */
    val finished = finishedEvent

    internal val stateEvent = ActionLiveData<WelcomePageUiState>()
    /**
     * The same object as stateEvent; awaitTasks posts ErrorState here.
     */
    val state = stateEvent

    /**
     * Non-fatal failures of the current load: hintWhenFail adds at most one PartialErrorState per
     * call, and checkAppStatus clears the list before each new load.
     */
    internal val errors = ArrayList<WelcomePageUiState>()
    var launchUri: Uri? = null
    var launchSource: String? = null
    var launchCampaign: String? = null

    /**
     * Strict wait: every task must finish without throwing, or the whole load stops.
     */
    internal suspend fun awaitTasks(tasks: List<Deferred<Result<Unit>>>) {
        try {
            // awaitAll throws the first exception of a deferred that failed; a Deferred that
            // completed with Result.failure does not throw here and goes unnoticed.
            tasks.awaitAll()
        } catch (t: Throwable) {
            // Cancelling loadJob stops the remaining load steps before the error is posted, so
            // observers do not see the load continue after ErrorState.
            loadJob?.cancel()
            stateEvent.postValue(WelcomePageUiState.ErrorState(t))
        }
    }

    // Logs every failed task and records the first failure as a non-fatal error state.
    private suspend fun awaitTaskResults(tasks: List<Deferred<Result<Unit>>>) {
        val results = tasks.awaitAll()
        val failures = ArrayList<Throwable>()
        // Only failed results are collected; for three tasks where the second and third fail, both
        // are logged but only the second becomes the PartialErrorState.
        results.map { result -> result.onFailure { failures.add(it) } }
        if (failures.isNotEmpty()) {
            failures.forEach { Log.e("welcomepage", it.message, it) }
            errors.add(WelcomePageUiState.PartialErrorState(failures[0]))
        }
    }

    /**
     * Starts the welcome flow again: the shop's status, then its settings and the other tasks of
     * FetchDataCoroutine. A running load is cancelled first.
     */
    fun checkAppStatus(
        navigator: ActivityHolder,
        adultCensorState: AdultCensorState,
        linkHandler: LinkHandler,
        intent: Intent,
    ) {
        // Cancelling first keeps two loads from running at once and writing to the same errors
        // list and live data.
        loadJob?.cancel()
        errors.clear()
        loadJob = viewModelScope.launch {
            with(FetchDataCoroutine(true, this@WelcomePageViewModel, adultCensorState, linkHandler, intent, navigator)) {
                run()
            }
        }
    }

    /** Waits for tasks; a failed one is kept as a partial error and the load goes on. */
    internal suspend fun hintWhenFail(tasks: List<Deferred<Result<Unit>>>) {
        awaitTaskResults(
            tasks.map { task ->
                val result = runCatching { task.await() }.getOrElse {
                    // Cancellation is rethrown so that cancelling loadJob still stops this
                    // coroutine instead of being logged as a task failure.
                    if (it is CancellationException) throw it
                    Result.failure(it)
                }
                // Wrapping each result in an already completed deferred means awaitAll in
                // awaitTaskResults never throws for these tasks.
                CompletableDeferred(result)
            },
        )
    }

    internal suspend fun updateAppSetting() {
        // Runs on the caller's coroutine; if getAppProfile throws, no setting below is changed.
        val appProfile = repository.getAppProfile()
        val context = repository.context

        // The API host is stored in AppConfig before the HTTP client is built and handed to
        // ApiClientUpdater with the same host.
        AppConfig.apiHost = appProfile.apiHost
        val httpClient = HttpClientFactory.create()
        ApiClientUpdater.update(appProfile.apiHost, httpClient)
        AppConfig.getServiceConfig().niceBiBase = appProfile.niceBiBase
        AppConfig.getServiceConfig().forumBase = appProfile.forumBase
        AppConfig.getServiceConfig().baseUrl = appProfile.baseUrl
        AppConfig.getServiceConfig().domain = appProfile.domain
        AppConfig.boolConfigs.enableCart = appProfile.enableCart
        AppConfig.featureFlag = appProfile.featureFlag
        AppConfig.intConfigs.previousCartPayShippingId = appProfile.previousCartPayShippingId
        AppConfig.flagConfigs.showProductCountDown = appProfile.showProductCountDown
        AppConfig.getSettings().enableShowTorlaNixPayInfo = appProfile.enableShowTorlaNixPayInfo
        AppConfig.getDisplayConfig().isCompactLayoutEnabled = appProfile.isCompactLayoutEnabled
        AppConfig.getDisplayConfig().isQuickViewEnabled = appProfile.isQuickViewEnabled
        // Inline layout is enabled only when the profile's displayStyles list contains the INLINE
        // style value.
        AppConfig.getDisplayConfig()
            .inlineEnable = appProfile.displayStyles.contains(DisplayStyle.INLINE.value)
        AppConfig.getDisplayConfig().isTagLabelEnabled = appProfile.isTagLabelEnabled
        AppConfig.getDisplayConfig().isPriceLabelEnabled = appProfile.isPriceLabelEnabled
        AppConfig.getDisplayConfig().isRankingEnabled = appProfile.isRankingEnabled
        AppConfig.getDisplayConfig().isShareEnabled = appProfile.isShareEnabled
        val shoppingCartPrefs = ShoppingCartPrefs.getInstance(context)
        shoppingCartPrefs.isPreviewPageEnable = appProfile.previewPageEnable
        val retailPrefs = RetailStorePrefs.getInstance(context)
        // Empty JSON is stored if the serializer returns null.
        val json = JsonSerializers.gson.toJson(appProfile.pxServices) ?: ""
        // commit writes the preference synchronously, so the value is on disk before the next
        // settings are applied.
        retailPrefs.prefs.edit().putString("com.torlanix.shareprefs.px.service", json).commit()
        val productCardConfig = ProductCardConfig(context)
        productCardConfig.isPriceFirst = appProfile.isPriceFirst
        productCardConfig.isShopEnableComingSoon = appProfile.isShopEnableComingSoon
        productCardConfig.isSuggestPriceShowPrice = appProfile.isSuggestPriceShowPrice
        val talmeRiaConfigModel = appProfile.talmeRiaSetting
        productCardConfig.isTalmeRiaEnable = talmeRiaConfigModel.isEnableTalmeRia
        productCardConfig.talmeRiaIconStyle = talmeRiaConfigModel.iconStyle.value
        productCardConfig.talmeRiaShowType = talmeRiaConfigModel.showType.value
        val displayConfig = DisplayConfig(context)
        displayConfig.isCustomBadgeEnabled = appProfile.isCustomBadgeEnabled
        displayConfig.customBadgeText = appProfile.customBadgeText
        val webCartConfig = WebCartConfig(context)
        // The web cart flag is also recorded as a Crashlytics custom key, so crash reports show
        // which cart mode was active.
        AnalyticsTracker.getInstance()
            .getCrashlytics()
            .setCustomKey("isWebShoppingCartEnable", appProfile.isWebShoppingCartEnable)
        webCartConfig.isWebShoppingCartEnable = appProfile.isWebShoppingCartEnable
        webCartConfig.isWebCheckoutEnable = appProfile.isWebCheckoutEnable
    }
}
