/*
 * Defines the one-shot events the member settings form consumes. The class is sealed, so a when
 * over these events can cover every case without an else branch.
 */
package app.memberstate

import app.coupon.RewardType

/** What the member settings form is asked to do once: claim a registration reward, sign in, show a message, close... */
sealed class BrivaNorEvent {
    /** The registration gave a reward (its source code and kind): the coupon SDK hands it over. */
    class ClaimCoupon(val code: String, val info: RewardType) : BrivaNorEvent()

    /** The registration asks to sign in through the coupon SDK from target. */
    class CouponLogin(val target: String) : BrivaNorEvent()

    object LoginSuccess : BrivaNorEvent()

    class ShowToast(val message: String) : BrivaNorEvent()

    class ShowError(val message: String) : BrivaNorEvent()

    /** The member is registered: the registration flow goes on. */
    object Register : BrivaNorEvent()

    /**
     * Asks the form to close. As an object it carries no data, and every send is the same
     * instance.
     */
    object Finish : BrivaNorEvent()

    /** The VIP card is opened with a gift: the open-card gift's dialog. */
    object OpenCardGift : BrivaNorEvent()
}
