/*
 * Keeps a filter sheet's rows in LiveData and answers the sheet's taps, while the screen's
 * SalePageListFilterSource builds the rows, loads more tags and turns rows into a FilterEffect. A
 * tap posts a changed copy of the list, but price bounds are written into the existing row in
 * place.
 */
package filterpanel

import androidx.lifecycle.MutableLiveData
import app.productfilter.listener.ProductFilterEventHandler
import app.productfilter.model.FilterWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What a filter sheet's apply button gives its screen: the screen's own filter. */
interface FilterEffect

/** A filter sheet's rows and what they come to: the screen's side of the sheet. */
interface SalePageListFilterSource {
    /** More product tags of group filterKey; those of checkTags checked. */
    suspend fun fetchMoreFilterList(filterKey: String, checkTags: List<String>): ArrayList<FilterWrapper>

    /** Forgets the choices made. */
    fun resetFilter()

    /** The rows, with the choices made checked. */
    fun buildFilterItems(): ArrayList<FilterWrapper>

    /** The filter the rows come to. */
    fun buildFilterOptions(wrappers: List<FilterWrapper>): FilterEffect
}

/**
 * The rows of a filter sheet while the user picks: a tap checks or unchecks a choice (in a group
 * of one choice, the others uncheck), "more" loads more product tags, a price bound is kept as
 * typed; apply builds the screen's filter, reset starts over from no choice.
 */
class FilterStateHolder(private val source: SalePageListFilterSource, private val scope: CoroutineScope) : ProductFilterEventHandler {
    val items = MutableLiveData<List<FilterWrapper>>(source.buildFilterItems())

    private val rows: List<FilterWrapper> get() = items.value.orEmpty()

    override fun onFilterChanged(groupIndex: String, tagIndex: String, tagId: String, isSingle: Boolean) {
        // groupIndex must be a row's position in items written as decimal text, or else toInt or
        // the list lookup throws.
        val index = groupIndex.toInt()
        // For example, in a single-choice group with A checked, tapping B checks B and unchecks A,
        // and tapping B again leaves nothing checked.
        fun toggle(choices: List<FilterWrapper.Item>) = choices.map {
            when {
                it.id == tagId -> it.copy(isChecked = !it.isChecked)
                isSingle -> it.copy(isChecked = false)
                else -> it
            }
        }
        // Rows other than tag groups are left as they are.
        val row = when (val old = rows[index]) {
            is FilterWrapper.FilterGroup -> old.copy(items = toggle(old.items))
            is FilterWrapper.PhoneVerifyState -> old.copy(items = toggle(old.items))
            else -> return
        }
        // A new list is posted so that observers see the change.
        items.value = rows.toMutableList().also { it[index] = row }
    }

    override fun onGroupShowMore(groupIndex: String) {
        val index = groupIndex.toInt()
        // The key comes from the last tag group before the "more" row, and every tag checked in
        // those groups is sent with the request.
        val tags = rows.take(index).filterIsInstance<FilterWrapper.PhoneVerifyState>()
        val key = tags.lastOrNull()?.key ?: return
        val checked = tags.flatMap { group -> group.items.filter { it.isChecked }.map { it.id } }
        scope.launch {
            val more = source.fetchMoreFilterList(key, checked)
            // Rows are read again after the fetch, and the "more" row is replaced by the loaded
            // groups; a failed fetch leaves the rows unchanged.
            items.value = rows.toMutableList().also {
                it.removeAt(index)
                it.addAll(index, more)
            }
        }
    }

    override fun onPriceRangeChanged(priceRange: String, value: String) {
        val range = rows.filterIsInstance<FilterWrapper.PriceRange>().lastOrNull() ?: return
        // Any priceRange other than MIN sets the maximum, and because items is not posted again,
        // no observer is notified.
        if (priceRange == MIN) range.minValue = value else range.maxValue = value
    }

    /** Unchecks every choice and clears the price bounds. */
    fun reset() {
        // The source forgets the choices first, so the rebuilt rows come out unchecked.
        source.resetFilter()
        items.value = source.buildFilterItems()
    }

    /** The filter the rows come to now. */
    fun buildFilterEffect(): FilterEffect = source.buildFilterOptions(rows)

    fun currentEffect(): FilterEffect = buildFilterEffect()

    fun currentOption(): FilterEffect = buildFilterEffect()

    companion object {
        const val MIN = "min"
        const val MAX = "max"
    }
}
