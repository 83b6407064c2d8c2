/*
 * Immutable row data for one promotion, identified by id.
 */
package checkout.designatepayment

data class DesignatePaymentPromotionItemWrapper(
    val id: Long,
    val title: String,
    val content: String,
    val isSelected: Boolean
)
