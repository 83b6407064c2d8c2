package com.torlanix.category.norvabex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.norvabex.ActionClickListener
import app.norvabex.ClickHandler
import app.norvabex.NorvaBexRepo
import app.productcard.ProductCardEntity
import com.torlanix.R
import com.torlanix.nineyirouter.RouterHelper
import formatting.PriceFormat
import kotlinx.coroutines.launch
import prefs.AppPrefs
import productcard.ProductData
import reporting.ErrorReporter
import routes.RouteNames

/**
 * The sale pages the user looked at (route SalePageHistoryFragment), the last one first, as the
 * product page records them ([record]), loaded through NorvaBexRepo, those the member collected marked; a row opens its product page. The header's "Clear history"
 * asks (ClickHandler), then forgets them (DialogClickListener).
 */
class NorvaBexFragment : Fragment() {
    val prefs by lazy { AppPrefs(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.drawer_page_header).apply {
            visibility = View.VISIBLE
            setText(R.string.history_clear)
            setOnClickListener(ClickHandler(this@NorvaBexFragment, 0))
        }
        // With no history, "Go shopping" leaves it for the home (the default route).
        goShopping = Button(requireContext()).apply {
            setText(R.string.history_go_shopping)
            visibility = View.GONE
            setOnClickListener(ActionClickListener(this@NorvaBexFragment, 0))
        }.also { (view as LinearLayout).addView(it) }
        refreshHistory()
    }

    lateinit var goShopping: Button
        private set

    /** The cards listed and the member's collection, which NorvaBexRepo fills. */
    val dataSource = ProductData()
    private val repo = NorvaBexRepo(dataSource)

    /** The rows of the sale pages listed: title and price, marked where the member collected it. */
    val historyAdapter: ArrayAdapter<ProductCardEntity> by lazy {
        object : ArrayAdapter<ProductCardEntity>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = super.getView(position, convertView, parent).apply {
                val page = getItem(position)!!
                findViewById<TextView>(android.R.id.text1).text = page.title
                val price = PriceFormat.format(page.price)
                findViewById<TextView>(android.R.id.text2).text =
                    if (page.id in dataSource.collectionIds) getString(R.string.history_collected, price) else price
            }
        }
    }

    /** Lists the recorded sale pages anew; one the shop no longer has is left out. */
    fun refreshHistory() {
        val list = requireView().findViewById<ListView>(R.id.drawer_page_list)
        val empty = requireView().findViewById<TextView>(R.id.drawer_page_empty)
        val ids = recorded(prefs)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val pages = if (ids.isEmpty()) emptyList() else repo.getNorvaBex(ids.joinToString(","))
                repo.updateProducts(pages)
                repo.updateMemberCollectionIds()
                empty.setText(R.string.history_empty)
                list.emptyView = empty
                historyAdapter.clear()
                historyAdapter.addAll(pages)
                goShopping.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
                list.adapter = historyAdapter
                list.setOnItemClickListener { _, _, position, _ ->
                    RouterHelper.build(RouteNames.routingProductPageActivity)
                        .also { it.extras.putString("salePageId", pages[position].id.toString()) }
                        .navigate(requireContext(), null)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                empty.setText(R.string.drawer_page_load_failed)
                list.emptyView = empty
            }
        }
    }

    companion object {
        /** The recorded sale page ids, the last looked at first, separated by commas. */
        private const val RECORD = "com.torlanix.browse.record"

        private fun recorded(prefs: AppPrefs): List<Int> =
            prefs.sharedPreferences.getString(RECORD, "").orEmpty().split(',').mapNotNull { it.toIntOrNull() }

        /** Records that the user looked at sale page salePageId, now the last one. */
        @JvmStatic
        fun record(context: Context, salePageId: Int) {
            val prefs = AppPrefs(context)
            val ids = listOf(salePageId) + recorded(prefs).filter { it != salePageId }
            prefs.sharedPreferences.edit().putString(RECORD, ids.joinToString(",")).apply()
        }
    }
}
