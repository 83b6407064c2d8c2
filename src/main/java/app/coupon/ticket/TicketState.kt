/*
 * Base for ticket list states, each tagged by an integer code.
 */
package app.coupon.ticket

abstract class TicketState(val code: Int)
