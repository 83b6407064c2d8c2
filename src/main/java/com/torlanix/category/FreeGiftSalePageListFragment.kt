/*
 * Builds its whole view in code: a RecyclerView over an inline adapter whose first row is a title
 * header and whose later rows are the sale pages passed under DATA, one text row each. The header
 * and the rows share one padding, computed once from the screen density.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.router.SalePageRoutes
import com.torlanix.R
import com.torlanix.data.model.salepage.SalePageShort
import priceformat.PriceFormat
import java.math.BigDecimal

/** All the products of a gift promotion (the v1 promotion page's "more" link): title and price; a row opens its product page. */
class FreeGiftSalePageListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments or no list under DATA the list is empty, so only the header shows.
        val salePages = arguments?.let { BundleCompat.getParcelableArrayList(it, DATA, SalePageShort::class.java) }.orEmpty()
        // 12dp in pixels; at density 3.0 this is 36.
        val padding = (12 * resources.displayMetrics.density).toInt()
        val title = TextView(inflater.context).apply {
            setText(R.string.promotion_freegift_list_title)
            setPadding(padding, padding, padding, padding)
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // Row 0 is the header; every later row is a sale page.
                override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(if (viewType == 0) title else TextView(parent.context).apply { setPadding(padding, padding, padding, padding) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    if (position == 0) return
                    // Rows run one ahead of the list: with 3 sale pages getItemCount is 4, and
                    // position 2 binds salePages[1].
                    val salePage = salePages[position - 1]
                    (holder.itemView as TextView).text = "${salePage.Title.orEmpty()}  ${PriceFormat.format(salePage.Price ?: BigDecimal.ZERO)}"
                    // Opens the row's product page from this fragment's activity.
                    holder.itemView.setOnClickListener { SalePageRoutes.toSalePage(salePage.SalePageId, false).navigate(activity, null) }
                }

                override fun getItemCount(): Int = salePages.size + 1
            }
        }
    }

    companion object {
        /**
         * The arguments key under which callers must put a parcelable ArrayList of SalePageShort.
         */
        const val DATA = "com.torlanix.category.freegiftsalepalgelistfragment.data"
    }
}
