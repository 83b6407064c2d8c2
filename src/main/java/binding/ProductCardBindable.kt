/*
 * bind receives the id together with a view model store owner and a lifecycle owner; implementers
 * decide how each is used.
 */
package binding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/** A product card view that shows the product of a sale page id, looked up in its screen's store. */
interface ProductCardBindable {
    /** Clears what the card shows. */
    fun reset()

    fun bind(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int)
}
