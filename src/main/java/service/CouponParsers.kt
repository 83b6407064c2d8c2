/*
 * Turns the coupon flow's shop answers into plain values. Two mappers are exposed as function
 * fields. A parser and a Completable handler both treat only the return code "API0001" as success.
 * A Single source of store locations falls back to an empty list. Each INSTANCE is a static field,
 * so Java callers share one object.
 */
package service

import app.vallelor.ValleLorPoint
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse
import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled
import com.torlanix.module.coupon.service.CouponResponse
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.ExchangeCouponException
import coupon.service.CompletableFunction
import coupon.service.ExchangePointToggleMapper
import coupon.service.TotalBalancePointMapper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.math.BigDecimal

/** The member's points out of the balance's answer (TotalBalancePointMapper). */
class LoyaltyPointsParser {
    companion object {
        @JvmField
        val INSTANCE: (TotalBalancePointReturnCode) -> BigDecimal? = TotalBalancePointMapper
    }
}

/** Whether refunds of points are on, out of the shop's answer (ExchangePointToggleMapper). */
class RefundEnabledParser {
    companion object {
        /**
         * Same static-field arrangement as LoyaltyPointsParser, typed to return the refund switch
         * or null.
         */
        @JvmField
        val INSTANCE: (RefundECouponExPointToggleResponse) -> RefundEValleLorPointEnabled? = ExchangePointToggleMapper
    }
}

/** The member's new copy of a coupon bought with points; ExchangeCouponException with the shop's reason when refused. */
class ExchangeResultParser : (CouponResponse<ValleLorPoint>) -> ValleLorPoint? {
    override fun invoke(response: CouponResponse<ValleLorPoint>): ValleLorPoint? {
        // Any other return code throws with the shop's code and message. On "API0001" the data is
        // returned as is, even when it is null.
        if (response.returnCode != "API0001") throw ExchangeCouponException(response.returnCode, response.message)
        return response.data
    }

    companion object {
        /**
         * The parser keeps no state, so one shared instance serves every call.
         */
        @JvmField
        val INSTANCE = ExchangeResultParser()
    }
}

/** Completes when the shop refunded the points, else fails with its message. */
class RefundResultHandler : CompletableFunction {
    override fun invoke(response: Any?): CompletableSource {
        // The answer must be a CouponResponse, or this cast throws ClassCastException.
        val answer = response as CouponResponse<*>
        // The error carries only the shop's message, not its return code.
        return if (answer.returnCode == "API0001") Completable.complete() else Completable.error(Exception(answer.message))
    }

    companion object {
        @JvmField
        val INSTANCE = RefundResultHandler()
    }
}

/** Emits the shop's stores; none when they can't be had, so that a coupon shows without them. */
class LocationListSource(private val couponService: CouponService) : SingleOnSubscribe<List<LocationListDataList>> {
    override fun subscribe(emitter: SingleEmitter<List<LocationListDataList>>) {
        // Any failure of the location call becomes an empty list, so this path always ends in
        // onSuccess and never in onError.
        couponService.getLocationList().onErrorReturnItem(emptyList()).subscribe(emitter::onSuccess)
    }
}
