/*
 * Exposes five string ids as object properties named after their resources, so that Kotlin callers
 * can read them by name.
 */
package coreresources

import com.torlanix.R

/** The analytics names of the web checkout's pages and events. */
object ContentDescriptionStrings {
    val ga_fillin_shoppingcart_data = R.string.ga_fillin_shoppingcart_data
    val fa_pay = R.string.fa_pay
    val ga_shoppingcart_pay_finish = R.string.ga_shoppingcart_pay_finish
    val fa_pay_finish = R.string.fa_pay_finish
    val fa_payment_shipment = R.string.fa_payment_shipment
}
