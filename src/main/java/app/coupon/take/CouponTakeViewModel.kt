/*
 * Runs the take-by-code flow for a Compose screen. Each step is published as one CouponEvent in a
 * MutableState and also pushed to onEvent. submitCode checks sign-in first, then calls the coupon
 * repository and turns its success or error into an event. The Rx subscriptions are held until the
 * model is cleared.
 */
package app.coupon.take

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.handlers.IdManager
import app.renrovex.PromotionSPHelper
import coupon.service.ECouponStatusRepo
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CouponType
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable
import member.FeatureFlags

/**
 * Takes the coupon of a code keyed in: signed out, it asks for the login (CodeEvent); signed in,
 * it shows that the coupon is being taken, then the coupon taken (CouponDialogEvent) or the refusal
 * (MessageEvent). onEvent (the controller's handleEvent) hears each event as it is set.
 */
class CouponTakeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds only the latest event; each new event replaces the last.
     */
    val eventMutableState: MutableState<CouponEvent> = mutableStateOf(CouponEvent.NothingEvent)
    val eventState: MutableState<CouponEvent> get() = eventMutableState
    val loadingMutableState: MutableState<Boolean> = mutableStateOf(false)
    val loadingState: MutableState<Boolean> get() = loadingMutableState
    var onEvent: ((CouponEvent) -> Unit)? = null

    /** The code keyed in before the login it asked for. */
    var keyInCode: String = ""
        private set

    private val disposables = CompositeDisposable()
    /**
     * Built on first use, so a guest's submit never creates the service.
     */
    private val repository by lazy {
        val service = CouponService(TorlaNixApiClient.instance.eCouponService, PromotionSPHelper(application), ECouponStatusRepo(AppConfig.getStringConfig()), 1, IdManager())
        CouponRepository(application, service)
    }

    fun setKeyInCode(code: String) {
        keyInCode = code
    }

    fun submitCode(code: String) {
        // A guest gets a CodeEvent carrying the code, and no call is made.
        if (!FeatureFlags.isLoggedIn()) return post(CouponEvent.CodeEvent(code))
        // Posted before the call, so the screen can show progress while the code is checked.
        post(CouponEvent.TakingCouponEvent)
        disposables.add(
            repository.setMemberECouponByCodeWithType(code, CouponType.All.getValue()).subscribe({ data ->
                val item = data.memberCouponSetupItem
                // The event carries the shop's message (empty when there is none), the coupon and
                // member coupon ids, and the coupon type mapped from its value.
                post(CouponEvent.CouponDialogEvent(data.message.orEmpty(), item.eCouponId, item.memberECouponId, null, CouponType.from(item.eCouponType)))
            }, { error ->
                post(CouponEvent.MessageEvent(error.message?.takeIf { it.isNotEmpty() } ?: getApplication<Application>().getString(R.string.coupon_take_failed)))
            })
        )
    }

    /**
     * Sets the state before the callback, so onEvent sees the same event when it reads eventState.
     */
    private fun post(event: CouponEvent) {
        eventMutableState.value = event
        onEvent?.invoke(event)
    }

    override fun onCleared() {
        // Disposes pending calls, so no event is posted after the model is cleared.
        disposables.clear()
    }
}
