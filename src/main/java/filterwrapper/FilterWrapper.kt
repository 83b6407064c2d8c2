package filterwrapper

import app.productfilter.model.FilterWrapper
import com.torlanix.base.data.productfilter.SelectedItemTag
import producttag.ProductTag


/** Rows of the filter sheet made from product tags. */
object FilterWrapperFactory {
    /**
     * One row of tags per group key (filterKey for all when given), in the order the tags come;
     * a tag is checked when checkTags holds its id or selectedTags its key and id.
     */
    @JvmStatic
    fun createWrappers(
        filterKey: String?,
        tags: List<ProductTag>,
        checkTags: List<String>,
        selectedTags: List<SelectedItemTag>,
    ): ArrayList<FilterWrapper> = tags.groupBy { filterKey ?: it.key }.mapTo(ArrayList()) { (key, group) ->
        FilterWrapper.PhoneVerifyState(
            key,
            key,
            group.map { tag ->
                FilterWrapper.Item(tag.id, tag.name, tag.id in checkTags || selectedTags.any { it.key == key && it.tagId == tag.id })
            },
        )
    }
}
