package com.torlanix.category

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.salePageList.Android_getSalePageCategoryListWithCMSQuery
import com.torlanix.search.result.SearchResultFragment
import kotlinx.coroutines.launch
import network.GraphQLQueries

/**
 * A category's sale pages: the products of the category and of those below it, listed, sorted and
 * filtered as the search lists them; above them the path of categories down to it (breadcrumbs)
 * and its sub-categories, each of which shows its own sale pages when tapped.
 */
class SalePageListFragment : SearchResultFragment() {

    /** The category shown. */
    var categoryId = 0
        private set

    /** The path of categories down to the one shown, each tappable. */
    lateinit var breadcrumbs: LinearLayout
        private set

    /** The sub-categories of the one shown. */
    lateinit var subCategories: LinearLayout
        private set

    /** The name of the category shown, once fetched. */
    private var categoryName: String? = null

    /** The category's name stands as the title in place of the search's. */
    override fun setTitle(title: String) {
        super.setTitle(categoryName ?: title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The drawer hands the id as a number, a link or route as text.
        categoryId = requireArguments().let { it.getString(CATEGORY_ID)?.toIntOrNull() ?: it.getInt(CATEGORY_ID) }
        if (savedInstanceState == null) viewModel().queryOptions.shopCategoryId = categoryId
        breadcrumbs = LinearLayout(view.context)
        subCategories = LinearLayout(view.context)
        val padding = (8 * resources.displayMetrics.density).toInt()
        (view as ViewGroup).addView(breadcrumbs.apply { setPadding(padding, 0, padding, 0) }, 1)
        view.addView(HorizontalScrollView(view.context).apply { addView(subCategories) }, 2)
        view.findViewById<TextView>(R.id.search_result_empty_title).setText(R.string.salepage_list_empty)
        super.onViewCreated(view, savedInstanceState)
        showCategory(categoryId)
    }

    /** Shows the category's name, path and sub-categories, and lists its sale pages. */
    fun showCategory(id: Int) {
        if (id != categoryId) {
            categoryId = id
            viewModel().queryOptionsSubject.value = viewModel().queryOptions.copy().apply { shopCategoryId = id }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val category = runCatching {
                GraphQLQueries.query(Android_getSalePageCategoryListWithCMSQuery(AppConfig.getShopId(), id))?.data?.shopCategory
            }.getOrNull() ?: return@launch
            if (view == null || categoryId != id) return@launch
            categoryName = category.name.orEmpty()
            setTitle(categoryName!!)
            breadcrumbs.removeAllViews()
            category.breadcrumbList.orEmpty().filterNotNull().forEachIndexed { index, crumb ->
                breadcrumbs.addView(link((if (index == 0) "" else " > ") + crumb.name.orEmpty(), crumb.categoryId))
            }
            subCategories.removeAllViews()
            category.childList.orEmpty().filterNotNull().forEach { subCategories.addView(link(it.name.orEmpty(), it.categoryId)) }
        }
    }

    private fun link(text: String, id: Int) = TextView(requireContext()).apply {
        val padding = (8 * resources.displayMetrics.density).toInt()
        this.text = text
        setPadding(padding / 2, padding, padding / 2, padding)
        if (id != categoryId) setOnClickListener { showCategory(id) }
    }

    companion object {
        const val CATEGORY_ID = "categoryId"
    }
}
