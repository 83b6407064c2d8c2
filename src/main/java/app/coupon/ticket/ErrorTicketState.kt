/*
 * Shared error ticket state, with its code fixed at 999.
 */
package app.coupon.ticket

class ErrorTicketState(code: Int) : TicketState(code) {
    companion object {
        val INSTANCE = ErrorTicketState(999)
    }
}
