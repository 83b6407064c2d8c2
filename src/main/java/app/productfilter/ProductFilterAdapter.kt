/*
 * Shows a list of FilterWrapper rows in a RecyclerView. Each row's viewType selects the holder and
 * layout to inflate, and every holder is bound through FilterViewHolder.bind. New lists reach the
 * adapter through FunctionObserver, which hands each observed list to a SubmitListAction, and that
 * action replaces items and dispatches the diff. Tag, show-more and phone-verify rows get the
 * event handler, so user choices come back through FilterListener.
 */
package app.productfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ProductFilterLayouts
import app.productfilter.holder.FilterViewHolder
import app.productfilter.holder.PhoneVerifyFragment
import app.productfilter.holder.PriceRangeViewHolder
import app.productfilter.holder.PromotionDialogHolder
import app.productfilter.holder.TagGroupViewHolder
import app.productfilter.listener.ProductFilterEventHandler
import app.productfilter.model.FilterWrapper
import kotlin.jvm.internal.FunctionAdapter

class ProductFilterAdapter constructor(
    listener: ProductFilterEventHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The handler passed in is stored under its FilterListener type, so the holders can only call
     * the three callbacks declared below.
     */
    private val listener: FilterListener = listener
    /**
     * Replaced as a whole by SubmitListAction, which first diffs it against the new list;
     * assigning it anywhere else does not notify the RecyclerView.
     */
    var items: List<FilterWrapper> = emptyList()

    override fun getItemCount() = items.size
    /**
     * Each row's viewType must be one of the cases that onCreateViewHolder handles, or the row
     * gets the empty placeholder.
     */
    override fun getItemViewType(position: Int) = items[position].viewType
    /**
     * The cast needs every holder created below to be a FilterViewHolder or a subclass of it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bind(items[position])
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Unknown view types get an empty placeholder holder.
        return when (viewType) {
            // Types 0 and 1 inflate the same tag group layout and differ only in the holder class
            // that binds it.
            0 -> {
                PhoneVerifyFragment(
                    inflater.inflate(
                        ProductFilterLayouts.product_filter_tag_group_layout,
                        parent,
                        false
                    ),
                    listener
                )
            }
            1 -> {
                TagGroupViewHolder(
                    inflater.inflate(
                        ProductFilterLayouts.product_filter_tag_group_layout,
                        parent,
                        false
                    ),
                    listener
                )
            }
            // The price range holder is the only one built without the listener.
            2 -> {
                PriceRangeViewHolder(
                    inflater.inflate(
                        ProductFilterLayouts.product_filter_price_range_layout,
                        parent,
                        false
                    )
                )
            }
            3 -> {
                PromotionDialogHolder(
                    inflater.inflate(
                        ProductFilterLayouts.product_filter_show_more_group_layout,
                        parent,
                        false
                    ),
                    listener
                )
            }
            else -> FilterViewHolder(View(parent.context))
        }
    }
    /**
     * Group, tag and price values are passed as strings.
     */
    interface FilterListener {
        fun onFilterChanged(groupIndex: String, tagIndex: String, tagId: String, isSingle: Boolean)
        fun onGroupShowMore(groupIndex: String)
        fun onPriceRangeChanged(priceRange: String, value: String)
    }
    /**
     * Adapts a SubmitListAction to an Observer of filter lists, so each emitted list runs that
     * action.
     */
    class FunctionObserver(private val function: SubmitListAction) :
        Observer<List<FilterWrapper>>, FunctionAdapter {
        override fun onChanged(value: List<FilterWrapper>) {
            function.invoke(value)
        }
        override fun getFunctionDelegate(): Function<*> = function
        /**
         * Two wrappers around the same action compare equal, and hashCode uses the same function,
         * so equal observers also hash alike.
         */
        override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        override fun hashCode() = function.hashCode()
    }
}
