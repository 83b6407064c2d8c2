/*
 * Drives a coupon products page: it loads the coupon's detail, turns it into a Coupon2 through
 * CouponManager, loads its product pages, collects the coupon and shares a shortened link to it,
 * pushing every result to a nullable view. Loading the detail first fetches the member's
 * collection ids, then fetches the detail, and hands the bundle to handleCouponDetail, which may
 * start a collect whose own chain calls handleCouponDetail again. The coupon field starts as a
 * PRE_LOAD placeholder and is replaced on each detail result, and product results check it against
 * the same display rule. Two load-failure flags are combined by updateViewState into either an
 * error state or the content. Rx subscriptions go into the shared disposables helper, and the view
 * must be attached before a load for its results to be shown.
 */
package app.coupon.presenter

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import app.coupon.resources.ContentDescriptionStrings
import app.vallelor.Coupon2
import app.renrovex.PriceUtils
import datetime.DateTime
import coupontype.ECouponType
import item.ItemData
import rx.CompositeDisposableHelper
import share.ShareContent
import app.utm.UtmLink
import app.utm.UtmLinkShortener
import app.utm.UtmParams
import com.torlanix.base.config.CouponType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.GetCouponDetailException
import coupon.service.MemberCollectionIdsOnSubscribe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/**
 * couponId and storeId are used for every repository request, and source is compared with two
 * fixed strings to pick the member hint and the order-coupon layout.
 */
class CouponProductPresenter(
    private val couponManager: CouponManager,
    private val disposables: CompositeDisposableHelper,
    private val source: String?,
    val couponId: Long,
    val storeId: Long,
    val repository: CouponRepository
) {

    /**
     * Created on first share; every share coroutine runs under this one parent job.
     */
    private val lazyJob = lazy { Job() }
    private var isRefreshing = false
    /**
     * Each load sets its own flag on success or failure, so one load recovering does not hide the
     * other's failure.
     */
    private var productListLoadFailed = false
    private var detailLoadFailed = false

    var view: CouponProductView? = null
    /**
     * Holds the PRE_LOAD placeholder until the first detail result, after which handleCouponDetail
     * replaces it on every detail or collect result.
     */
    var coupon: Coupon2 =
        Coupon2(
            Coupon2.Builder().apply {
                status = Coupon2.Status.PRE_LOAD
            }
        )

    /**
     * Carries the detail, the member status list and the collection ids together from the fetch
     * chain to handleCouponDetail.
     */
    class CouponDetailBundle(
        val detail: ECouponDetail,
        val memberStatus: ECouponMemberECouponStatusList,
        val memberCollectionIds: List<String>
    )

    /**
     * collectCoupon is passed on as autoDraw, so the first load can also collect; on success,
     * hiding the loading indicator is left to handleCouponDetail's branches.
     */
    fun loadCouponDetail(collectCoupon: Boolean) {
        view?.showLoading()

        // Collection ids are fetched and given to the view before the detail request starts,
        // because the detail step also needs them.
        Single.create(MemberCollectionIdsOnSubscribe(repository))
            .flatMap { memberCollectionIds: List<String> ->
                view?.setMemberCollectionIds(memberCollectionIds)
                fetchMemberCoupons(memberCollectionIds)
            }.subscribe(
                {
                    detailLoadFailed = false
                    updateViewState()
                    handleCouponDetail(it, true, collectCoupon)
                },
                {
                    // EMPTY counts as a normal result and shows the empty page; MESSAGE shows the
                    // server text and leaves the flag unchanged; any other type or exception marks
                    // the detail as failed; every error path hides the loading indicator.
                    if (it is GetCouponDetailException &&
                        it.type == GetCouponDetailException.ErrorType.EMPTY
                    ) {
                        detailLoadFailed = false
                        updateViewState()
                        view?.showCouponEmpty()
                    } else if (it is GetCouponDetailException) {
                        if (it.type == GetCouponDetailException.ErrorType.MESSAGE) {
                            view?.showErrorMessage(it.errorMessage)
                        } else {
                            detailLoadFailed = true
                            updateViewState()
                        }
                    } else {
                        detailLoadFailed = true
                        updateViewState()
                    }

                    view?.hideLoading()
                }
            ).let(disposables::add)
    }

    /**
     * clear tells the view to replace rather than append the list; page, size and sort go
     * unchanged to the repository.
     */
    fun loadProductList(page: Int, size: Int, sort: Int, clear: Boolean) {
        view?.showLoading()
        // A null response or null product list becomes an empty list, and each nullable product
        // field gets a default such as zero price, zero points or no tags.
        repository.getCouponProductList(couponId, page, size, sort)
            .subscribe(
                { data ->
                    val products = data?.productList?.map { product ->
                        ItemData(
                            product.salePageId,
                            product.title,
                            price = product.price,
                            usePrimaryPicUrl = false,
                            picList = product.picList,
                            primaryPicUrl = product.picUrl,
                            suggestPrice = product.suggestPrice,
                            isSoldOut = product.isSoldOut,
                            sellingStartDateTime = DateTime(product.sellingStartDateTime),
                            soldOutActionType = product.soldOutActionType,
                            priceDisplayType = product.priceDisplayType ?: PriceDisplayType.Price,
                            pairsPrice = product.pairsPrice ?: BigDecimal.ZERO,
                            pairsPoints = product.pairsPoints ?: 0,
                            displayTags = product.displayTags ?: emptyList(),
                            pricePromotion = product.promotionPriceList?.map { PricePromotion.from(it) }
                                ?: emptyList(),
                            isRestricted = product.isRestricted,
                            listingStartDateTime = DateTime(product.listingStartDateTime),
                            isShowSellingStartDateTime = product.isShowSellingStartDateTime,
                            enableIsComingSoon = product.enableIsComingSoon,
                            metaFields = MetaFieldModel(product.metafields ?: emptyMap())
                        )
                    } ?: emptyList()

                    // Shows the coupon status instead of products when a non-clearing page comes
                    // back empty, or when the coupon is not published yet or has expired. Until the
                    // detail has loaded, the check runs against the PRE_LOAD placeholder.
                    if ((products.isEmpty() && !clear) || isCouponDisplayable(coupon)) {
                        view?.showCouponStatus(coupon)
                    } else {
                        view?.showProductList(products, clear)
                    }

                    // A null response reports a total of 0.
                    view?.setTotalCount(data?.totalCount ?: 0)
                    productListLoadFailed = false
                    updateViewState()
                    view?.hideLoading()
                },
                {
                    productListLoadFailed = true
                    updateViewState()
                    view?.hideLoading()
                }
            ).let(disposables::add)
    }

    /**
     * The coupon is rebuilt against the current time, so status such as expiry is judged at the
     * moment each result arrives.
     */
    private fun handleCouponDetail(
        couponDetailBundle: CouponDetailBundle,
        withAdditionInfo: Boolean,
        autoDraw: Boolean
    ) {
        coupon = couponManager.createCoupon(
            couponDetailBundle.detail,
            couponDetailBundle.memberStatus,
            Date(),
            source,
            couponCollectedService = null,
            keyChainCouponDetail = null,
            memberCollectionIds = couponDetailBundle.memberCollectionIds
        )
        // The type is compared with "gift" ignoring case.
        if ("gift".equals(coupon.couponType, true)) {
            view?.showGiftMessage(coupon.giftNote)
        }
        view?.showCoupon(coupon)

        // The hint is only for coupons that are collectable and available and are physical, code
        // or scan types; the code check lowercases typeCode before comparing it with the CODE
        // type's definition.
        val isCouponShowMemberCouponHint =
            !CouponManager.isNonCollectable(coupon.typeCode) &&
                !coupon.isUnavailable() &&
                when {
                    CouponManager.isPhysicalCoupon(coupon.typeCode) ||
                        (coupon.typeCode.lowercase(Locale.getDefault()) == ECouponType.CODE.typeDef) ||
                        CouponManager.isScanCoupon(coupon.typeCode) -> true
                    else -> false
                }
        // Coming from the shopping cart suppresses the hint even when the coupon qualifies.
        if (isCouponShowMemberCouponHint && source != "arg_from_shopping_cart_ecoupon") {
            view?.showMemberCouponHint()
        }

        // Both order sources show the order-coupon layout instead of the detail section.
        if (source == "arg_from_shopping_cart_ecoupon" || source == "arg_from_point_exchange") {
            view?.showOrderCoupon()
        } else {
            view?.showCouponDetail(coupon)
        }

        // Non-member coupons are auto-collected unless already collected; member coupons also skip
        // BEFORE_USE_TIME and AFTER_COLLECT_TIME, so a member coupon whose collect time has passed
        // is not collected.
        if (autoDraw) {
            if ((
                    coupon.status != Coupon2.Status.COLLECTED &&
                        !coupon.isMemberCoupon
                    ) ||
                (
                    coupon.isMemberCoupon &&
                        coupon.status != Coupon2.Status.BEFORE_USE_TIME &&
                        coupon.status != Coupon2.Status.AFTER_COLLECT_TIME &&
                        coupon.status != Coupon2.Status.COLLECTED
                    )
            ) {
                if (coupon.isMemberCoupon &&
                    repository.couponPrefs.preferences
                        .getBoolean("com.ecoupon.is.firstdownload.can.auto.draw", false)
                ) {
                    // The first download only clears the flag and skips the rest of the handling.
                    val editor: SharedPreferences.Editor = repository.couponPrefs.preferences.edit()
                    // commit writes the cleared flag synchronously, so a reload right after sees
                    // false and collects normally.
                    editor.putBoolean("com.ecoupon.is.firstdownload.can.auto.draw", false)
                    editor.commit()
                    view?.hideLoading()
                    return
                }
                // The collect's own result calls handleCouponDetail with autoDraw false, which
                // keeps this from collecting again.
                collectCoupon(coupon)
            }
        }

        // A coupon that is unpublished or expired shows its status; otherwise categories are
        // loaded only when withAdditionInfo is true, which the collect path never passes.
        if (isCouponDisplayable(coupon)) {
            view?.showCouponStatus(coupon)
            view?.updateCollectButton()
            view?.hideLoading()
        } else {
            if (withAdditionInfo) {
                view?.showLoading()
                // The category result is passed to CategoryListLambda; success and failure alike
                // only hide the loading indicator here.
                repository.getCouponCategoryList(couponId)
                    .flatMap { CategoryListLambda(this).invoke(it) as Single<*> }
                    .subscribe(
                        { view?.hideLoading() },
                        { view?.hideLoading() }
                    ).let(disposables::add)
            }
        }
    }

    /**
     * Fetches the detail for this couponId and storeId, then passes it with the ids to
     * CouponDetailLambda, whose Single is cast to the bundle type.
     */
    fun fetchMemberCoupons(memberCollectionIds: List<String>): Single<CouponDetailBundle> {
        @Suppress("UNCHECKED_CAST")
        return repository.fetchCouponDetail(couponId, storeId)
            .flatMap { CouponDetailLambda(this, memberCollectionIds).invoke(it) as Single<CouponDetailBundle> }
    }

    /** A dialog of the page was answered: declined, the collect button is as it was. */
    fun onDialogResult(confirmed: Boolean) {
        if (!confirmed) view?.updateCollectState()
    }

    companion object {
        /** Whether the page shows the coupon's status instead of its products: not published yet, or expired. */
        @JvmStatic
        fun isCouponDisplayable(coupon: Coupon2): Boolean {
            return !coupon.isPublished || coupon.isExpired
        }
    }

    /** The coupon's button: collect it. */
    fun handleBottomButtonClick(coupon: Coupon2) = collectCoupon(coupon)

    /**
     * Any failure flag wins: with the detail loaded but the product list failed, the page shows
     * the error state until a later product load succeeds.
     */
    @VisibleForTesting
    fun updateViewState() {
        if (detailLoadFailed || isRefreshing || productListLoadFailed) {
            view?.showErrorState()
        } else {
            view?.showCouponContent()
        }
    }

    /**
     * The request uses the presenter's couponId; the argument only supplies the type and the
     * member flag, and an unrecognised type falls back to ECOUPON.
     */
    fun collectCoupon(coupon: Coupon2) {
        view?.showCollecting()
        val couponType = PriceUtils.toCouponType(coupon.couponType)
            ?: CouponType.ECOUPON
        repository
            .collectCouponFlowable(couponId, coupon.isMemberCoupon, couponType)
            .flatMapSingle { storeName ->
                if (storeName.isNotEmpty()) {
                    view?.showStoreName(storeName)
                }
                @Suppress("UNCHECKED_CAST")
                Single.create(MemberCollectionIdsOnSubscribe(repository))
                    .flatMap(SingleMapper(MemberCollectionLambda(this)) as io.reactivex.functions.Function<List<String>, Single<CouponDetailBundle>>)
            }
            .subscribe({
                // The refresh passes false for both extra categories and auto collect, so a
                // collect never loads categories or collects again.
                handleCouponDetail(it, false, false)
                view?.onCollectSuccess()
                view?.updateCollectState()
                view?.hideLoading()
            }, {
                // Only CollectCouponException reaches the view as an error; other failures just
                // reset the collect state and the loading indicator.
                if (it is CollectCouponException) {
                    view?.showCollectError(it)
                }
                view?.updateCollectState()
                view?.hideLoading()
            }).let(disposables::add)
    }

    /**
     * The UTM campaign is the coupon-detail string followed by "[-" and the server id and "]", so
     * an id of 42 ends in "[-42]".
     */
    fun triggerShare(context: Context, description: String, link: String, couponServerId: Long) {
        view?.showShareLoading()
        // Link building and shortening run on the IO dispatcher; view work and the share sheet
        // switch to Main.
        CoroutineScope(lazyJob.value + Dispatchers.IO).launch {
            try {
                val gaUrl = UtmLink(
                    link,
                    UtmParams(
                        context.getString(ContentDescriptionStrings.fa_utm_app_sharing),
                        context.getString(ContentDescriptionStrings.fa_utm_cpc),
                        context.getString(ContentDescriptionStrings.fa_coupon_detail) + "[-" + couponServerId + "]"
                    )
                )
                // A failure here or in building the link is caught below, which only hides the
                // share loading, so nothing is shared.
                val shareUrl = UtmLinkShortener.shorten(gaUrl)
                withContext(Dispatchers.Main) {
                    view?.hideShareLoading()
                    ShareContent.Builder().apply {
                        shareTitle = description
                        shareLink = shareUrl
                    }.build().share(context)
                }
            } catch (_: Exception) {
                withContext(Dispatchers.Main) {
                    view?.hideShareLoading()
                }
            }
        }
    }
}

/** The coupon products page's presenter, under the name its categories' step gives it. */
typealias CouponPresenter = CouponProductPresenter
