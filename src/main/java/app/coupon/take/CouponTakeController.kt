/*
 * Declares the state and actions a coupon take screen needs. The companion's empty instance holds
 * idle state and ignores every call.
 */
package app.coupon.take

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

interface CouponTakeController {
    val eventState: MutableState<CouponEvent>
    val loadingState: MutableState<Boolean>

    fun handleEvent(event: CouponEvent)
    fun dismissLoading()
    fun submitCode(code: String)

    companion object {
        // Starts at NothingEvent and not loading, so a screen bound to it shows nothing until a
        // real controller is supplied.
        val empty = object : CouponTakeController {
            override val eventState: MutableState<CouponEvent> = mutableStateOf(CouponEvent.NothingEvent)
            override val loadingState: MutableState<Boolean> = mutableStateOf(false)

            override fun handleEvent(event: CouponEvent) {
            }

            override fun dismissLoading() {
            }

            override fun submitCode(code: String) {
            }
        }
    }
}
