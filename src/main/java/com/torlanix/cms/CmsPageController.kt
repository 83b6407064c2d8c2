/*
 * Must be constructed after the fragment's view exists, because it uses the view lifecycle at
 * once. The grid takes each row's span from the CmsPage adapter, and a ticker updates that adapter
 * every second while the view lives. refresh stores the products in the fragment's card store
 * before the blocks reach the adapter, so the cards find their products when they bind.
 */
package com.torlanix.cms

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.ErrorToaster
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pages.CmsPage
import recommend.ui.RecommendProductStore
import screen.contract.Presenter
import ui.pages.BannerClickActions

/**
 * Shows the CMS page [pageId] of the shop in [fragment]'s [list]: loads it, hands its products to
 * the fragment's card store and its blocks to a [CmsPage]; the countdowns tick every second. A
 * page that fails to load shows the error, and [onFailed] is told. [onLoaded] is told of each page loaded.
 */
class CmsPageController(
    private val fragment: Fragment,
    list: RecyclerView,
    private val pageId: String,
    private val onFailed: () -> Unit = {},
    private val onLoaded: (CmsPageResponse) -> Unit = {},
) : Presenter {
    val actions = BannerClickActions(fragment.requireContext()).also { it.presenter = this }
    val adapter = CmsPage(actions, fragment, fragment.viewLifecycleOwner)

    init {
        list.layoutManager = GridLayoutManager(fragment.requireContext(), CmsPage.SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = adapter.spanSize(position)
            }
        }
        list.adapter = adapter
        // Runs in the view's lifecycle scope, so the loop ends when the view is destroyed; the
        // first tick comes one second after construction.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                delay(1000)
                adapter.tick(System.currentTimeMillis())
            }
        }
    }

    /** Loads the page again. */
    override fun refresh() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // A thrown error shows its message, or the exception itself when it has no message.
            val response = try {
                CmsApi.service().getPage(AppConfig.getShopId(), pageId)
            } catch (e: Exception) {
                ErrorToaster.showError(fragment.context, e.message ?: e.toString())
                onFailed()
                return@launch
            }
            val page = response.body()
            if (!response.isSuccessful || page == null) {
                // A failed status or an empty body shows only the status code, for example "404".
                ErrorToaster.showError(fragment.context, response.code().toString())
                onFailed()
                return@launch
            }
            // Scoped to the fragment, so this is the same store that the fragment's other
            // ViewModelProvider(fragment) calls return.
            val store = ViewModelProvider(fragment)[RecommendProductStore::class.java]
            CmsPageMapper.products(page).forEach { store.products[it.salePageId] = it }
            adapter.items = CmsPageMapper.blocks(page)
            onLoaded(page)
        }
    }
}
