/*
 * Binds the filter sheet's rows. Tags and choice groups become chip groups, the price range
 * becomes two text fields, and there is a show-more row. Chip and show-more taps reach the
 * adapter's FilterListener with positions as strings. Typed prices are written straight into the
 * bound PriceRange model. Holders are recycled, so each bind first clears what an earlier bind
 * left.
 */
package app.productfilter.holder

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.productfilter.ProductFilterAdapter
import app.productfilter.model.FilterWrapper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.R
import formatting.PriceFormat

/** A row of the filter sheet; this one shows nothing. */
open class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(wrapper: FilterWrapper) = Unit

    /** Shows the choices as chips under the title; a tap on one tells listener (group position, choice index, id). */
    protected fun bindChoices(title: String, items: List<FilterWrapper.Item>, isSingle: Boolean, listener: ProductFilterAdapter.FilterListener) {
        itemView.findViewById<TextView>(R.id.product_filter_group_title).text = title
        val chips = itemView.findViewById<ChipGroup>(R.id.product_filter_group_chips)
        // A recycled holder still has its last row's chips, so they are removed before this row's
        // are added.
        chips.removeAllViews()
        items.forEachIndexed { index, item ->
            chips.addView(
                Chip(itemView.context).apply {
                    text = item.name
                    isCheckable = true
                    isChecked = item.isChecked
                    setOnClickListener {
                        // The position is read at tap time, so it is the row's current one. A
                        // holder no longer in the adapter gives NO_POSITION, passed on as "-1".
                        listener.onFilterChanged(bindingAdapterPosition.toString(), index.toString(), item.id, isSingle)
                    }
                },
            )
        }
    }
}

/** A row of product tags. */
class PhoneVerifyFragment(itemView: View, private val listener: ProductFilterAdapter.FilterListener) : FilterViewHolder(itemView) {
    override fun bind(wrapper: FilterWrapper) {
        // The adapter must hand this holder a PhoneVerifyState, or the cast throws
        // ClassCastException. Tags here always allow many choices.
        val tags = wrapper as FilterWrapper.PhoneVerifyState
        bindChoices(tags.title, tags.items, false, listener)
    }
}

/** A group of choices: ways to pay, ways to ship, categories. */
class TagGroupViewHolder(itemView: View, private val listener: ProductFilterAdapter.FilterListener) : FilterViewHolder(itemView) {
    override fun bind(wrapper: FilterWrapper) {
        val group = wrapper as FilterWrapper.FilterGroup
        bindChoices(group.title, group.items, group.isSingle, listener)
    }
}

/** The price range: the lowest and highest bound, typed into the row's range. */
class PriceRangeViewHolder(itemView: View) : FilterViewHolder(itemView) {
    private val min = itemView.findViewById<EditText>(R.id.product_filter_price_min)
    private val max = itemView.findViewById<EditText>(R.id.product_filter_price_max)
    private var range: FilterWrapper.PriceRange? = null

    init {
        // Watchers are added once per holder. They write into whichever range is bound, and into
        // nothing while range is null.
        min.addTextChangedListener(watcher { range?.minValue = it })
        max.addTextChangedListener(watcher { range?.maxValue = it })
    }

    override fun bind(wrapper: FilterWrapper) {
        val price = wrapper as FilterWrapper.PriceRange
        // Unbinding first stops the setText calls below from writing into the previous range. Take
        // a holder last showing min "100" for range A, rebound to B with min "". Without this,
        // setText("") would set A.minValue to "".
        range = null
        min.setText(price.minValue)
        max.setText(price.maxValue)
        min.hint = PriceFormat.format(price.lower)
        max.hint = PriceFormat.format(price.upper)
        range = price
    }

    private fun watcher(set: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // A null Editable is written as an empty string, which PriceRange takes as no bound.
        override fun afterTextChanged(s: Editable?) = set(s?.toString().orEmpty())
    }
}

/** The row that loads more product tags. */
class PromotionDialogHolder(itemView: View, private val listener: ProductFilterAdapter.FilterListener) : FilterViewHolder(itemView) {
    init {
        // Set once per holder; the position is read when the row is tapped.
        itemView.setOnClickListener { listener.onGroupShowMore(bindingAdapterPosition.toString()) }
    }
}
