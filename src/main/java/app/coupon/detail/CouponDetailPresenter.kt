/*
 * Drives the coupon detail screen. It loads the coupon, member status, points, refund flag and
 * locations in parallel, builds the displayed Coupon2 from them and binds it, and it runs the
 * collect, exchange-for-points and refund requests. The collect, exchange and refund requests pass
 * errors to the API helper's error handler first. Every subscription's disposable is added to the
 * shared CompositeDisposableHelper. loadCouponDetail must have succeeded before
 * isRefundExchangePointEnabled or getLoyaltyPoints runs, because both read the lateinit
 * detailResult.
 */
package app.coupon.detail

import adapter.ApplyFunction
import adapter.MapFunction
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.handlers.DialogDismissAction
import app.handlers.ECouponLocationMapper
import app.handlers.ExchangeMapper
import app.handlers.FlowableComposer
import app.handlers.ResultMapFunction
import app.handlers.StringResources
import app.handlers.WelcomeAction
import callback.CouponCallbacks.CouponPointBindCallback
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig as ConfigHolder
import com.torlanix.data.model.ecoupon.v2.CouponType as MemberCouponType
import com.torlanix.base.config.AppConfig as ShopConfig
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CollectCouponResultParser
import com.torlanix.module.coupon.service.CouponDetailFactory
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.retrofit.TorlaNixApiClient
import coupontype.ECouponType
import ui.dialog.DialogUtils
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import mappers.CouponHomeMapper
import app.vallelor.Coupon2
import app.vallelor.ValleLorPoint
import resources.CouponStrings
import rx.CompositeDisposableHelper
import coupon.service.CompletableMapper
import service.ExchangeResultParser
import service.LocationListSource
import service.LoyaltyPointsParser
import service.RefundEnabledParser
import service.RefundResultHandler
import coupon.service.MemberCouponSetupMapper as ResponseMapper
import ui.ConfirmClickListener
import ui.ExchangeResultDialog
import coupondialog.GiftCouponDialog
import util.ValuePair
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/**
 * eCouponId and shopId key the detail and status fetches, and source is handed to the coupon
 * factory when the loaded coupon is built.
 */
class CouponDetailPresenter(
	val context: Context,
	view: CouponDetailView2,
	val disposables: CompositeDisposableHelper,
	val detailFactory: CouponDetailFactory,
	val eCouponId: Long,
	val shopId: Long,
	val source: String?,
	val couponService: CouponService,
	val appConfig: ConfigHolder,
) : CouponDetailContract {
	/**
	 * Held as the CouponDetailView contract type; each method casts it back to CouponDetailView2
	 * to reach its context, dialogs and state views.
	 */
	@JvmField val view: CouponDetailView = view
	/**
	 * Assigned only in loadCouponDetail's onSuccess; reading it before then throws
	 * UninitializedPropertyAccessException, which getPoints avoids with its isInitialized check.
	 */
	lateinit var detailResult: CouponDetailResult

    /** Exchanges the member's points for the coupon, to be used as useType says. */
    fun transferCoupon(coupon: Coupon2, useType: CouponService.UseType) =
        exchangePointCoupon(coupon, CouponDetailFactory.PurchaseType.valueOf(useType.name))

    /** The member's points; none before they load. */
    fun getPoints(): BigDecimal =
        if (::detailResult.isInitialized) getLoyaltyPoints() ?: BigDecimal.ZERO else BigDecimal.ZERO

    /** Takes the coupon: collects it for the member. */
    fun takeCoupon(coupon: Coupon2) = collectCoupon(coupon)

    /**
     * Asks the server to give the member this coupon, sending the stored guid, the service channel
     * and the scope "All", and maps the response through the collect result parser.
     */
    override fun collectCoupon(coupon: Coupon2) {
        val id = coupon.eCouponId
        val apiHelper = couponService.apiHelper
        val guid = couponService.preferences.getString("com.torlanix.app.guid")
        val channelId = couponService.channelId
        val disposable = FlowableComposer.compose(
            TorlaNixApiClient.instance.eCouponService.setMemberECouponByECouponId(id, guid, channelId, "All")
        )
            .doOnError(apiHelper.errorHandler)
            .map(ResponseMapper(CollectCouponResultParser.INSTANCE))
            .subscribeWith(object : DisposableSubscriber<Any>() {
                override fun onComplete() = Unit

                override fun onError(throwable: Throwable?) {
                    // Falls back to the generic get-fail title when the error is not a
                    // CollectCouponException or when its display message is null or empty.
                    val message = when (throwable) {
                        is CollectCouponException -> {
                            val defaultText = context.getString(CouponStrings.ecoupon_get_fail_title)
                            if (throwable.displayMessage.isNullOrEmpty()) defaultText else throwable.displayMessage
                        }
                        else -> context.getString(CouponStrings.ecoupon_get_fail_title)
                    }

                    val detailView = view as CouponDetailView2
                    DialogUtils.showMessageDialog(detailView.context, message.orEmpty(), null)
                }

                override fun onNext(response: Any?) {
                    // The mapped value is cast to MemberCouponSetupReturnData; its message is the
                    // text shown to the member.
                    val displayMessage = (response as MemberCouponSetupReturnData).message
                    val detailView = view as CouponDetailView2
                    val dialogContext = detailView.context
                    // Built once and shared, so WelcomeAction runs after the member leaves either
                    // the gift dialog or the plain message dialog.
                    val onConfirm = WelcomeAction(detailView, 1)
                    if (coupon.isGift()) {
                        // A gift coupon leads on to itself, the member's gift coupons or the cart.
                        GiftCouponDialog(dialogContext, CouponGiftActions(detailView, displayMessage.orEmpty(), coupon)).show()
                            .setOnDismissListener { onConfirm.invoke() }
                        // Returns so the plain message dialog below is not also shown for a gift
                        // coupon.
                        return
                    }
                    // Not cancelable, so the dialog can close only through OK, whose
                    // ConfirmClickListener is handed onConfirm.
                    val builder = AlertDialog.Builder(dialogContext).setCancelable(false)
                    builder.setMessage(displayMessage)
                    builder.setPositiveButton(dialogContext.getString(StringResources.ok), ConfirmClickListener(onConfirm))
                    builder.show()
                }
            })
        disposables.add(disposable)
    }

    /**
     * Returns the flag from the last loaded result, which holds true when the refund-flag request
     * emitted nothing.
     */
    override fun isRefundExchangePointEnabled(): Boolean? {
		return detailResult.refundExchangePointEnabled
	}

	override fun refundExchangePoint(coupon: Coupon2) {
		val detailView = view as CouponDetailView2
		// The loading view is shown first; CouponCancelObserver closes the page once the points
		// are back, or shows why not.
		detailView.showView(detailView.loadingView)
		// The refund is keyed by memberECouponId, which exchangePointCoupon fills in on success,
		// not by eCouponId.
		val id = coupon.memberECouponId
		val apiHelper = couponService.apiHelper
		val disposable = FlowableComposer.compose(
            TorlaNixApiClient.instance.eCouponService.refundEValleLorPoint(couponService.shopId, id, apiHelper.guid)
        )
            .doOnError(apiHelper.errorHandler)
            .flatMapCompletable { CompletableMapper(RefundResultHandler.INSTANCE).apply(it) as CompletableSource }
            .subscribeWith(CouponCancelObserver(CancelCallback(this, coupon)))
		this.disposables.add(disposable)
	}

	/**
	 * Shows the loading view, then runs five requests at once; if any of them fails, zip fails as
	 * a whole and onError picks the view to show.
	 */
	override fun loadCouponDetail() {
		val detailView = view as CouponDetailView2
		detailView.showView(detailView.loadingView)

		val couponType = MemberCouponType.All
		val detailSource = couponService.getECouponDetail(eCouponId, shopId)
		val statusSource = couponService.getMemberECouponStatus(eCouponId, shopId, couponType)
		// The points and refund-flag requests use the configured shop id, while the detail and
		// status requests use the shopId passed to this presenter.
		val loyaltyShopId = ShopConfig.getShopId()
		val apiHelper = couponService.apiHelper
		// single(BigDecimal.ZERO) turns an empty points stream into zero instead of failing the
		// zip; an error still fails it.
		val loyaltyPointsSource = FlowableComposer.compose(TorlaNixApiClientV2.getService().getLoyaltyPoints(loyaltyShopId, null))
			.map(MapFunction(LoyaltyPointsParser.INSTANCE, 1))
			.single(BigDecimal.ZERO)
		val refundShopId = ShopConfig.getShopId()
		// An empty response counts as refund enabled (true); errors reach the error handler and
		// then fail the zip.
		val refundEnabledSource = FlowableComposer.compose(
			TorlaNixApiClient.instance.o2oService.getRefundEValleLorPointEnabled(refundShopId)
		)
			.doOnError(apiHelper.errorHandler)
			.map(ApplyFunction(RefundEnabledParser.INSTANCE, 1))
			.single(RefundEValleLorPointEnabled(true))
		val locationSource = Single.create(LocationListSource(couponService))

		// CouponDetailCombiner merges the five results into one value, which three mapper stages
		// transform in turn before onSuccess receives it as a CouponDetailResult.
		val disposable = Single.zip(
			detailSource,
			statusSource,
			loyaltyPointsSource,
			refundEnabledSource,
			locationSource,
            CouponDetailCombiner(this)
        )
            .flatMap(ExchangeMapper(this, 1))
            .flatMap { ECouponLocationMapper(this, 2).apply(it) as Single<CouponDetailResult> }
            .flatMap(CouponHomeMapper(this, 1))
            .subscribeWith(object : DisposableSingleObserver<Any>() {

                // Stores the result before building the coupon, so that getPoints and the refund
                // check read the data just loaded.
                override fun onSuccess(response: Any) {
                    val result = response as CouponDetailResult
                    this@CouponDetailPresenter.detailResult = result

                    // textPair must be non-null here; its first and second strings go to the
                    // factory as separate arguments.
                    val pair = result.textPair!!
                    val coupon = detailFactory.create(
                        result.eCouponDetail,
                        result.memberECouponStatusList,
                        Date(),
                        source,
                        pair.first,
                        pair.second,
                        result.labels,
                    ).apply {
                        // Only the first location is kept; with a null or empty list the coupon
                        // keeps whatever location the factory gave it.
                        if (result.locations.isNullOrEmpty().not()) location = result.locations!![0]
                        description = result.description
                    }

                    (view as CouponDetailView2).bindCoupon(coupon)

                    if (!CouponDetailFactory.isDirectGiftType(coupon.eCouponType) && !coupon.isUnavailable()) {
                        val eCouponType = coupon.eCouponType
                        if (CouponDetailFactory.isGeneralType(eCouponType) || eCouponType.lowercase(Locale.getDefault()) == ECouponType.CODE.typeDef || CouponDetailFactory.isShippingType(
                                eCouponType
                            )
                        ) {
                            // The outcome of this check is not used.
                            "arg_from_shopping_cart_ecoupon" == source
                        }
                    }
                }

                // EMPTY shows the empty view and stops; MESSAGE shows the server's text in a
                // dialog and then, like any other error, falls through to the error view.
                override fun onError(throwable: Throwable?) {
                    if (throwable is GetCouponDetailException) {
                        when (throwable.type) {
                            GetCouponDetailException.ErrorType.EMPTY -> {
                                val emptyTarget = view as CouponDetailView2
                                emptyTarget.showView(emptyTarget.emptyView)
                                return
                            }

                            GetCouponDetailException.ErrorType.MESSAGE -> {
                                val messageTarget = view as CouponDetailView2
                                DialogUtils.showMessageDialog(
                                    messageTarget.context,
                                    throwable.displayMessage,
                                    MessageDismissListener(messageTarget)
                                )
                            }

                            else -> Unit
                        }
                    }
                    val errorTarget = view as CouponDetailView2
                    errorTarget.showView(errorTarget.errorView)
                }
            })
		disposables.add(disposable)
	}

    /**
     * Shows the loading view and sends the exchange with the coupon's location and delivery
     * setting. On success it records the member coupon id and the online and offline flags, then
     * opens ExchangeResultDialog; the loading view is hidden after either outcome.
     */
    override fun exchangePointCoupon(coupon: Coupon2, type: CouponDetailFactory.PurchaseType) {
        val detailView = view as CouponDetailView2
        detailView.showView(detailView.loadingView)
        // Sent to the server as its toString form and parsed back with toPurchaseType in
        // onSuccess.
        val purchaseType = type.toString()
        val list = coupon.location
        // Without a location, both the location code and the location name are sent as null.
        val (locationCode, locationName) = list?.let {
            it.outerLocationCode to coupon.location?.name
        } ?: (null to null)

        // Sent only when a location exists and the value is positive: 3 is sent as 3, while 0, a
        // negative value or a missing location all send null.
        val smallOrderAutoOverDelivery = if (list != null) coupon.smallOrderAutoOverDelivery?.takeIf { it > 0 } else null
        val id = coupon.couponId
        val callback = object : CouponPointBindCallback {

            override fun onSuccess(result: ValleLorPoint?) {
                // A null result skips the id and flag updates and the dialog, and only the loading
                // view is hidden.
                result?.run {
                    coupon.memberECouponId = memberECouponId
                    // Purchase types other than Online and Offline leave both flags unchanged.
                    when (CouponDetailFactory.toPurchaseType(purchaseType)) {
                        CouponDetailFactory.PurchaseType.Online -> {
                            coupon.isOffline = false
                            coupon.isOnline = true
                        }

                        CouponDetailFactory.PurchaseType.Offline -> {
                            coupon.isOffline = true
                            coupon.isOnline = false
                        }

                        else -> Unit
                    }
                    val resultView = view as CouponDetailView2
                    val exchangeCallback = ExchangeDetailCallback(resultView, data, coupon)
                    val collectedCallback = CollectedCouponCallback(resultView)
                    // CollectedCouponCallback handles going to the collected list or reloading,
                    // and ExchangeDetailCallback is built from the result's data and the updated
                    // coupon.
                    ExchangeResultDialog(resultView.context, coupon, collectedCallback, exchangeCallback).show()
                }
                (view as CouponDetailView2).loadingView.visibility = View.GONE
            }

            // ExchangeCouponException shows its message in a dialog that runs DialogDismissAction
            // on dismiss; any other error switches to the error view.
            override fun onError(throwable: Throwable?) {
                if (throwable is ExchangeCouponException) {
                    val errorTarget = view as CouponDetailView2
                    DialogUtils.showMessageDialog(errorTarget.context, throwable.displayMessage, DialogDismissAction(errorTarget, 1))
                } else {
                    val errorTarget = view as CouponDetailView2
                    errorTarget.showView(errorTarget.errorView)
                }
                (view as CouponDetailView2).loadingView.visibility = View.GONE
            }
        }

        val apiHelper = couponService.apiHelper
        val flowable = FlowableComposer.compose(
            TorlaNixApiClient.instance.eCouponService.exchangePointCoupon(
                couponService.shopId,
                id,
                apiHelper.guid,
                smallOrderAutoOverDelivery,
                locationCode,
                locationName,
                purchaseType
            )
        )
            .doOnError(apiHelper.errorHandler)
            .map(ResultMapFunction(ExchangeResultParser.INSTANCE, 1))
        val disposable = flowable.subscribeWith(CouponDetailSubscriber(callback))
        this.disposables.add(disposable)

    }

    /**
     * Reads detailResult directly, so it needs a completed load; getPoints wraps it with a zero
     * default.
     */
    override fun getLoyaltyPoints(): BigDecimal? = detailResult.loyaltyPoints

    /**
     * Mutable holder filled in by the combiner and mapper stages; every field except labels starts
     * null, and labels starts as an empty list.
     */
    class CouponDetailResult {
		@JvmField var eCouponDetail: ECouponDetail? = null
		@JvmField var memberECouponStatusList: ECouponMemberECouponStatusList? = null
		@JvmField var loyaltyPoints: BigDecimal? = null
		@JvmField var description: String? = null
		@JvmField var refundExchangePointEnabled: Boolean? = null
		@JvmField var textPair: ValuePair<String, String>? = null
        @JvmField var locations: List<LocationListDataList>? = null
		@JvmField var labels: List<String> = emptyList()
	}

    /** The presenter and the coupon whose points a refund gives back. */
    class CancelCallback(@JvmField val presenter: CouponDetailPresenter, @JvmField val callback: Coupon2)
}
