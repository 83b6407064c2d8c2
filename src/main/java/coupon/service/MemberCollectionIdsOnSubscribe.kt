/*
 * A SingleOnSubscribe that succeeds at once with an empty id list and never consults repository.
 */
package coupon.service

import com.torlanix.module.coupon.service.CouponRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** The member collections (member groups) the member is in, which promotion prices are given to; the shop tells the app of none. */
class MemberCollectionIdsOnSubscribe(private val repository: CouponRepository) : SingleOnSubscribe<List<String>> {
    /**
     * Emits synchronously on subscribe, so the Single never fails or waits.
     */
    override fun subscribe(emitter: SingleEmitter<List<String>>) = emitter.onSuccess(emptyList())
}
