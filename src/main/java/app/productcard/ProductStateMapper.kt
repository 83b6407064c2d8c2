/*
 * Reduces a product to a triple of coming soon, sold out and sold-out action for the card's state.
 */
package app.productcard

import com.torlanix.base.config.SoldOutActionType
import java.util.Calendar

@Suppress("MemberVisibilityCanBePrivate")
internal class ProductStateMapper(private val viewModel: ProductCartViewModel) {

    operator fun invoke(product: ProductCardEntity): Triple<Boolean, Boolean, SoldOutActionType> {
        // Coming soon only when the product is flagged and its selling start still lies ahead; a
        // start at 1000 ms with now at 2000 ms gives false.
        val isComingSoon = product.takeIf { it.isComingSoon }?.run {
            sellingStartDateTime.timeMillis > Calendar.getInstance().timeInMillis
        } ?: false
        val isSoldOut = product.isSoldOut
        val soldOutActionType = product.soldOutActionType
        return Triple(isComingSoon, isSoldOut, soldOutActionType)
    }

}
