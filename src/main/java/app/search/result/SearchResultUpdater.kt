/*
 * Applies a loaded result bundle to the search result screen. A refresh result only replaces the
 * products. Any other result either shows a colored count line, a count row and the keyword hint,
 * or shows the empty state and requests recommendations. Both paths then sync the radio banner's
 * checked mode. The list container is made visible in every case.
 */
package app.search.result

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.torlanix.search.result.SearchResultFragment
import common.ResultBundle
import coreres.ColorRes
import paging.PagingInfo
import app.handlers.StringResources
import app.ui.viewholder2.ListLayoutState
import salepagelist.SalepageListAdapter
import textutil.appendSpan

internal class SearchResultUpdater(private val fragment: SearchResultFragment) : (ResultBundle<List<Any>, PagingInfo, Boolean, String>) -> Unit {
    override fun invoke(result: ResultBundle<List<Any>, PagingInfo, Boolean, String>) {
        // When swipeRefresh is null, this whole block is skipped and only the list container below
        // is updated.
        fragment.swipeRefresh?.let {
            it.isRefreshing = false
            fragment.progressBar.value.visibility = View.GONE
            // Refresh results skip header, count, empty-state and banner updates after stopping
            // the spinner and progress bar.
            if (result.isRefresh) {
                fragment.showProducts(result.items)
            } else {
                val items = result.items
                val pagingState = result.pagingState
                val keyword = result.keyword
                // The result has arrived, so the re-search flag set when the query was started is
                // cleared here.
                fragment.viewModel().queryOptions.isResearch = false
                fragment.contentLayout.value.visibility = View.VISIBLE
                if (items.isNotEmpty()) {
                    it.visibility = View.VISIBLE
                    fragment.headerView().setHasHeaderPicture(true)
                    fragment.headerDecor?.showHeader = true
                    val total = pagingState.totalCount
                    fragment.headerDivider.value.setBackgroundColor(fragment.requireContext().getColor(ColorRes.cms_color_white))
                    // For a total of 42, the line reads as the head text, then 42 in red, then the
                    // end text, with head and end in grey-black.
                    val builder = SpannableStringBuilder()
                    val head = fragment.resources.getString(StringResources.search_salepage_count_head)
                    builder.appendSpan(head, ForegroundColorSpan(fragment.resources.getColor(ColorRes.cms_color_black_20, null)))
                    builder.appendSpan(total.toString(), ForegroundColorSpan(Color.parseColor("#ff5353")))
                    val end = fragment.resources.getString(StringResources.search_salepage_count_end)
                    builder.appendSpan(end, ForegroundColorSpan(fragment.resources.getColor(ColorRes.cms_color_black_20, null)))
                    fragment.countText.value.text = builder
                    with(fragment.adapter()) {
                        val layoutState = ListLayoutState(pagingState.totalCount)
                        // The count header occupies the first position once added
                        if (SalepageListAdapter.ViewType.fromViewType(getItemViewType(0)) === SalepageListAdapter.ViewType.COUNT) {
                            // Replacing the row keeps a single count row instead of stacking a new
                            // one on each load.
                            dataList[0] = layoutState
                        } else {
                            // Inserting at index 0 shifts every existing adapter position by one.
                            dataList.add(0, layoutState)
                        }
                        // A full notify is used because the first row may have been replaced or
                        // inserted.
                        notifyDataSetChanged()
                    }
                    fragment.showProducts(items)
                    fragment.emptyImage.value.visibility = View.GONE
                    fragment.emptyLayout.value.visibility = View.GONE
                    fragment.emptyMessage.value.visibility = View.GONE
                    fragment.headerDivider.value.visibility = View.VISIBLE
                    // The keyword hint appears only when the keyword is not empty.
                    if (keyword.isEmpty()) {
                        fragment.keywordHint.value.visibility = View.GONE
                    } else {
                        fragment.keywordHint.value.visibility = View.VISIBLE
                        fragment.keywordHint.value.text = keyword
                    }
                } else {
                    it.visibility = View.GONE
                    fragment.emptyImage.value.visibility = View.VISIBLE
                    fragment.headerDivider.value.visibility = View.GONE
                    fragment.emptyLayout.value.visibility = View.VISIBLE
                    if (keyword.isEmpty()) {
                        fragment.emptyMessage.value.visibility = View.GONE
                    } else {
                        fragment.emptyMessage.value.visibility = View.VISIBLE
                        fragment.emptyMessage.value.text = keyword
                    }
                    // Recommendations are requested only for an empty result that is not a
                    // refresh.
                    fragment.viewModel().queryForRecommend()
                }
                // This line runs for both empty and non-empty results that are not refreshes.
                fragment.radioBanner.value.setCheckedMode(fragment.checkedMode)
            }
        }
        fragment.listContainer.value.visibility = View.VISIBLE
    }
}
