/*
 * onCreateView inflates the page and sets up Binding, the adapter and ScrollHelper. The list's
 * loading runs once the view starts, through TraceListLaunchLambda, which is given this fragment.
 * The adapter owns its items. A heart tap removes that row and shows the empty text when the last
 * row goes. binding and scrollHelper are null outside the view's lifetime, so code using them must
 * check for null.
 */
package com.torlanix.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.trace.salepage.AddToCartResult
import app.trace.salepage.TraceListLaunchLambda
import app.trace.salepage.TraceProductCardViewHolder
import com.torlanix.R
import favorite.FavoriteData
import routes.RouteNames
import com.torlanix.nineyirouter.RouterHelper

/**
 * The favourites tab's products page: the member's favourite sale pages as product cards. A tap
 * opens the product; a tap on a card's heart takes it off the shop's favourites and off the list.
 */
class TraceSalePageListFragment : Fragment() {
    /**
     * Null before onCreateView and again after onDestroyView.
     */
    var binding: Binding? = null
    /**
     * One adapter for the fragment's whole life, attached to each new list; its items survive view
     * recreation.
     */
    internal val mAdapter = Adapter()
    /**
     * Scoped to this fragment, so the data outlives the view.
     */
    val traceData: TraceData by lazy { ViewModelProvider(this)[TraceData::class.java] }
    var scrollHelper: ScrollHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trace_sale_page_list, container, false)
        val binding = Binding(view).also { binding = it }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = mAdapter
        scrollHelper = ScrollHelper(binding.list)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // launchWhenStarted suspends the block while the view is below STARTED and cancels it when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { TraceListLaunchLambda(true, this@TraceSalePageListFragment)(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references releases the old views once they are gone.
        binding = null
        scrollHelper = null
    }

    /** The page's views. */
    class Binding(view: View) {
        val list: RecyclerView = view.findViewById(R.id.trace_list)
        val emptyView: TextView = view.findViewById(R.id.trace_list_empty)
        val progressBar: ProgressBar = view.findViewById(R.id.trace_list_progress)
    }

    /** Brings the list back to its top. */
    class ScrollHelper(private val list: RecyclerView) {
        fun reset() = list.scrollToPosition(0)
    }

    internal inner class Adapter : RecyclerView.Adapter<AddToCartResult>() {
        var items: MutableList<FavoriteData> = mutableListOf()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddToCartResult {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trace_product_card, parent, false)
            // The holder gets open as its tap handler, plus the fragment and the view's lifecycle
            // owner.
            return TraceProductCardViewHolder(view, ::open, this@TraceSalePageListFragment, viewLifecycleOwner)
        }

        override fun onBindViewHolder(holder: AddToCartResult, position: Int) {
            val item = items[position]
            holder.bind(item)
            val card = holder.getCardView()
            // A null salePageId binds as 0.
            card.bind(this@TraceSalePageListFragment, viewLifecycleOwner, item.salePageId ?: 0)
            // The lambda captures the item, not the position, so after earlier rows are removed it
            // still removes the right one.
            card.onFavoriteClick = { remove(item) }
        }

        private fun remove(item: FavoriteData) {
            // The item is found by equality. Example: items [a, b, c] and removing b gives index
            // 1, then notifyItemRemoved(1). If the item is already gone, the index is -1 and
            // nothing changes.
            val index = items.indexOf(item)
            if (index < 0) return
            items.removeAt(index)
            notifyItemRemoved(index)
            // binding is null when the view is gone, and then only the list changes.
            if (items.isEmpty()) binding?.emptyView?.visibility = View.VISIBLE
        }
    }

    private fun open(item: FavoriteData, position: Int) {
        // Items without a sale page id do not open anything.
        val salePageId = item.salePageId ?: return
        // Opens the product page with salePageId as an int extra.
        RouterHelper.build(RouteNames.routingProductPageActivity).also { it.extras.putInt("salePageId", salePageId) }.navigate(requireContext(), null)
    }
}
