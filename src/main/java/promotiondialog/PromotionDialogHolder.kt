/*
 * Builds the promotion filter's view in code: an all-products row above a RecyclerView of group
 * rows. Selection state lives in the FilterItem objects themselves; a row click marks exactly the
 * clicked item and then reports it to the callback, and refresh redraws the rows after that state
 * changes elsewhere.
 */
package promotiondialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import itemwrapper.ClickCallbackHolder
import itemwrapper.FilterItem
import promotion.basket.listeners.LayoutClickListener

/**
 * The promotion page's filter: "all products" over the promotion's product groups ([items]); a
 * group's row chooses it alone, "all products" tells [callback] no group.
 */
class PromotionDialogHolder(context: Context, val items: List<FilterItem>, val callback: Callback) {
    /** Told the group chosen; null for all products. */
    fun interface Callback {
        fun onResult(item: FilterItem?)
    }

    /**
     * Marking uses identity (===), so two equal items still leave only the clicked one selected.
     */
    private val rows = object : RecyclerView.Adapter<ClickCallbackHolder>() {
        override fun getItemCount() = items.size

        // The click handler is set once when the holder is made, and it receives the clicked item
        // itself, so it never depends on a stale position.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ClickCallbackHolder(row(parent.context)).also { holder ->
            holder.onItemClick = { chosen ->
                items.forEach { it.isSelected = it === chosen }
                callback.onResult(chosen)
            }
        }

        override fun onBindViewHolder(holder: ClickCallbackHolder, position: Int) = holder.bind(items[position])
    }

    val view = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(row(context).apply {
            setText(R.string.promotion_filter_all)
            // The all-products row's click goes to a LayoutClickListener given this holder and 1.
            setOnClickListener(LayoutClickListener(this@PromotionDialogHolder, 1))
        })
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        })
    }

    /** Shows the rows' choices again. */
    fun refresh() = rows.notifyDataSetChanged()

    private fun row(context: Context) = TextView(context).apply {
        textSize = 16f
        // These paddings are raw pixels as setPadding takes them, not scaled by screen density.
        setPadding(48, 24, 48, 24)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
