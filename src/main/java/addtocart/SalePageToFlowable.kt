/*
 * Turns each fetched sale page into a new Flowable driven by SalePageOnSubscribe, with a fresh
 * SalePageSignal for each page, buffering items whenever downstream falls behind.
 */
package addtocart

import com.torlanix.data.model.salepagev2info.SalePageWrapper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

class SalePageToFlowable(
    private val shopId: Int,
    private val salePageId: String?,
) : Function<SalePageWrapper, Flowable<*>> {
    override fun apply(salePage: SalePageWrapper): Flowable<*> {
        val signal = SalePageSignal()
        return Flowable.create(
            SalePageOnSubscribe(salePage, signal, shopId, salePageId),
            BackpressureStrategy.BUFFER,
        )
    }
}
