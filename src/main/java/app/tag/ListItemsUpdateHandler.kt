package app.tag

import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.tagcategory.buildItems
import com.torlanix.category.tagcategory.insertRecommendB

class ListItemsUpdateHandler(private val fragment: TagCategoryFragment) : (DialogEvent) -> Unit {

    override fun invoke(event: DialogEvent) {
        fragment.productCardViewModel.refresh()
        // The recommend A block is updated before the list is rebuilt so buildItems sees the new
        // block.
        event.recommendA?.let { fragment.adapter.updateRecommendA(it) }
        val adapter = fragment.adapter
        val items = event.items
        // The whole list is replaced, so any loading footer added earlier is dropped.
        adapter.items.clear()
        // Merge the recommend A block into the list when one is present
        val recommendA = adapter.recommendA
        if (recommendA != null) {
            adapter.items.addAll(buildItems(items, recommendA, adapter.layoutMode))
        } else {
            adapter.items.addAll(items)
        }
        // The recommendations after the last product may have come before this list (their load starts
        // as the view model takes the last page): they stay after the products.
        fragment.viewModel.recommendB.value?.let { insertRecommendB(adapter.items, it) }
        // A full reload is signalled because the list was rebuilt wholesale.
        adapter.notifyDataSetChanged()
    }
}
