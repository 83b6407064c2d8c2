/*
 * Takes the options of the group at a fixed index from each group list and posts them to a
 * mediator live data.
 */
package product.sku.view

import androidx.lifecycle.MediatorLiveData
import product.sku.model.OptionItem
import product.sku.state.OptionGroup

class BuyOptionsPoster(
    private val target: MediatorLiveData<List<OptionItem>>,
    private val index: Int,
) : Function1<List<OptionGroup>, Unit> {
    override fun invoke(groups: List<OptionGroup>) {
        // Indexing throws if the list has no group at this index.
        val options = groups[index].options
        target.postValue(options)
    }
}
