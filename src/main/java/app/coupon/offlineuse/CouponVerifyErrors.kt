/*
 * Supplies fixed error values for offline coupon use. Each property refers to a singleton object
 * whose invoke builds a new CouponVerifyException each time it is called. The exception gets a
 * source, a three-digit code, the same "99" second code and the CouponOfflineUse module. Because
 * the objects are singletons, every CouponVerifyErrors instance shares the same five factories.
 */
package app.coupon.offlineuse

import com.torlanix.module.coupon.service.CouponVerifyException
import couponerror.CouponErrorInfo.CouponErrorModule
import couponerror.CouponErrorInfo.CouponErrorSource

class CouponVerifyErrors {
    /**
     * Callers invoke the property, for example eCoupon001Error(), to get a new exception rather
     * than a shared one.
     */
    val eCoupon001Error = ECoupon001ErrorFactory
    val eCoupon002Error = ECoupon002ErrorFactory
    val eCoupon003Error = ECoupon003ErrorFactory
    val o2oApi002Error = O2OApi002ErrorFactory
    val o2oApi001Error = O2OApi001ErrorFactory

    /**
     * ECoupon source with code "001"; the 002 and 003 factories below differ from it only in that
     * code.
     */
    object ECoupon001ErrorFactory : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException =
            CouponVerifyException(
                CouponErrorSource.ECoupon,
                "001",
                "99",
                CouponErrorModule.CouponOfflineUse
            )
    }
    object ECoupon003ErrorFactory : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException =
            CouponVerifyException(
                CouponErrorSource.ECoupon,
                "003",
                "99",
                CouponErrorModule.CouponOfflineUse
            )
    }
    object ECoupon002ErrorFactory : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException =
            CouponVerifyException(
                CouponErrorSource.ECoupon,
                "002",
                "99",
                CouponErrorModule.CouponOfflineUse
            )
    }
    /**
     * The two O2O factories use the O2OApi2 source, so "001" and "002" here are told apart from
     * the ECoupon codes by source.
     */
    object O2OApi002ErrorFactory : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException =
            CouponVerifyException(
                CouponErrorSource.O2OApi2,
                "002",
                "99",
                CouponErrorModule.CouponOfflineUse
            )
    }
    object O2OApi001ErrorFactory : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException =
            CouponVerifyException(
                CouponErrorSource.O2OApi2,
                "001",
                "99",
                CouponErrorModule.CouponOfflineUse
            )
    }
}
