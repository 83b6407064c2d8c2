/*
 * Defines the events the coupon take view model emits for the controller to turn into dialogs and
 * toasts.
 */
package app.coupon.take

import com.torlanix.base.config.CouponType

sealed interface CouponEvent {
    /**
     * Idle value, which the controller writes back after handling every event.
     */
    object NothingEvent : CouponEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is NothingEvent
        }

        override fun hashCode(): Int = 1019903585

        override fun toString(): String = "Nothing"
    }

    class MessageEvent(
        val message: String,
    ) : CouponEvent

    class CodeEvent(
        val code: String,
    ) : CouponEvent

    /**
     * Equality by type and a fixed hashCode keep this singleton comparable; toString gives a short
     * label.
     */
    object TakingCouponEvent : CouponEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is TakingCouponEvent
        }

        override fun hashCode(): Int = -1824815021

        override fun toString(): String = "ShowTakingCoupon"
    }

    /**
     * Carries the ids and coupon type that the controller passes straight into a CouponDialog;
     * optionalId may be null.
     */
    class CouponDialogEvent(
        val message: String,
        val primaryId: Long,
        val secondaryId: Long,
        val optionalId: Long?,
        val couponType: CouponType,
    ) : CouponEvent
}
