/*
 * Holds the RxJava pieces of an add to cart, whose types chain together: the shop's answer is
 * wrapped, then checked against the empty page; its follow-up data is fetched by blocking, paired
 * with the page, and handed by a subscriber to ReadyCallback. SalePageSignal is shared between the
 * fetch and its emitter, so a cancelled subscriber gets nothing. AddSkuToCartSubscriber turns an
 * add reply into AddCallback calls.
 */
package addtocart

import api.AddToCartReply
import app.productcard.ProductCardRepository
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subscribers.DisposableSubscriber
import kotlinx.coroutines.runBlocking
import org.reactivestreams.Publisher

/** The sale page of the shop's answer. */
class ToSolroNo : Function<SalePageV2Info, SalePageWrapper> {
    override fun apply(info: SalePageV2Info): SalePageWrapper = SalePageWrapper(info)
}

/** Lets a sale page on only when the shop has it: no sale page fails the stream. */
class ValidateSalePage : Function<SalePageWrapper, Publisher<SalePageWrapper>> {
    /**
     * Compares with SalePageWrapper.EMPTY, so only a page equal to that empty page fails the
     * stream, with IllegalStateException.
     */
    override fun apply(salePage: SalePageWrapper): Publisher<SalePageWrapper> =
        if (salePage == SalePageWrapper.EMPTY) Flowable.error(IllegalStateException("no such sale page")) else Flowable.just(salePage)
}

/** Keeps the validated sale page. */
class OnErrorItems : BiFunction<SalePageWrapper, SalePageWrapper, SalePageWrapper> {
    override fun apply(salePage: SalePageWrapper, validated: SalePageWrapper): SalePageWrapper = validated
}

/** Whether the subscriber of a sale page's follow-up data went away. */
class SalePageSignal {
    @Volatile
    var isCancelled = false
}

/** Fetches what an add to cart needs besides salePage (id or hidden code salePageId): its points setting, the promotions the visitor may join and all its promotions. */
class SalePageOnSubscribe(
    private val salePage: SalePageWrapper,
    private val signal: SalePageSignal,
    private val shopId: Int,
    private val salePageId: String?,
) : FlowableOnSubscribe<AddShoppingCartSalePageOtherInfo> {
    override fun subscribe(emitter: FlowableEmitter<AddShoppingCartSalePageOtherInfo>) {
        // Cancelling only sets the flag; requests already under way keep running.
        emitter.setCancellable { signal.isCancelled = true }
        // A hidden code, when given, picks the SKU info; otherwise the numeric id does. The points
        // setting always uses the numeric id.
        val key = salePageId ?: salePage.salePageId.toString()
        // runBlocking holds the subscribing thread until the three requests, run one after
        // another, finish; an exception thrown here reaches the subscriber as onError.
        val info = runBlocking {
            val repo = ProductCardRepository()
            val brireDex = repo.getSalePageBrireDex(salePage.salePageId.toString())
            // The SKU info's original price is replaced by the sale page's suggested price.
            val skuInfo = repo.getSalePageSkuInfo(key).copy(originalPrice = salePage.suggestPrice)
            AddShoppingCartSalePageOtherInfo(brireDex, repo.getAvailablePromotionList().map(SkuAvailabilityChecker::idOf), skuInfo)
        }
        // A subscriber that left during the fetch gets neither an item nor completion.
        if (signal.isCancelled) return
        emitter.onNext(info)
        emitter.onComplete()
    }
}

/** The sale page with its follow-up data. */
class SalePageInfoCombiner : BiFunction<SalePageWrapper, Any, Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo>> {
    /**
     * The second value arrives untyped and is cast; anything other than
     * AddShoppingCartSalePageOtherInfo throws ClassCastException and fails the stream.
     */
    override fun apply(salePage: SalePageWrapper, info: Any): Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo> =
        salePage to info as AddShoppingCartSalePageOtherInfo
}

/** Hands a fetched sale page with its follow-up data to callback; a failure tells it so. */
class AddToCartSubscriber(private val callback: AddToCartRepository.ReadyCallback) :
    DisposableSubscriber<Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo>>() {
    override fun onNext(item: Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo>) {
        val (salePage, info) = item
        callback.onReadyToAdd(salePage, info.brireDex, info.memberCollectionIds, info.additionalInfo)
    }

    /**
     * Every failure becomes the same generic error, and the throwable's detail is dropped.
     */
    override fun onError(t: Throwable) = callback.showErrorMessage()

    /**
     * A stream that ends without an item leaves the callback uncalled.
     */
    override fun onComplete() = Unit
}

/** Tells callback how adding salePage's SKU went: in the cart (API5101), the shop's message, else its return code. */
class AddSkuToCartSubscriber(private val callback: AddToCartRepository.AddCallback, private val salePage: SalePageWrapper) :
    DisposableSubscriber<AddToCartReply>() {
    /**
     * The return code alone decides success: "API5101" succeeds even when a message is present;
     * another code with the message "Sold out" calls onError("Sold out"); another code with no
     * message goes to onReturnCode.
     */
    override fun onNext(reply: AddToCartReply) = when {
        reply.returnCode == "API5101" -> callback.onSuccess(salePage)
        !reply.message.isNullOrEmpty() -> callback.onError(reply.message)
        else -> callback.onReturnCode(ReturnCode(reply.returnCode, reply.message))
    }

    /**
     * A throwable without a message yields empty error text.
     */
    override fun onError(t: Throwable) = callback.onError(t.message.orEmpty())

    override fun onComplete() = Unit
}
