/*
 * Shared empty ticket state, with its code fixed at 2.
 */
package app.coupon.ticket

class EmptyTicketState(code: Int) : TicketState(code) {
    companion object {
        val INSTANCE = EmptyTicketState(2)
    }
}
