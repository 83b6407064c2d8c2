/*
 * A MutableLiveData that starts with a value and hands it back as non-null, plus a subclass for
 * the values the SKU sheet edits.
 */
package livedata

import androidx.lifecycle.MutableLiveData

/** Live data that always holds a value, starting with initial. */
open class ProductCardRepository<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    /**
     * Non-null is asserted here, so a null value throws; the constructor's initial value keeps the
     * value set from the start.
     */
    override fun getValue(): T = super.getValue()!!
}

/** A value the SKU sheet edits (a quantity, a count of times), always set. */
class AddToCartResult<T : Any>(initial: T) : ProductCardRepository<T>(initial)
