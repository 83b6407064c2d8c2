/*
 * Shows the shop's promotions. onViewCreated fetches them once in a coroutine, and wrap turns each
 * into a row with its period text. Taps on a row or on its header button both navigate through
 * onItemClick with the promotion id. A centred message over the list stands in for it when there
 * are no rows.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.data.model.promotion.discount.extractPromotionList
import com.torlanix.nineyirouter.RouterHelper
import kotlinx.coroutines.launch
import promotionmodel.PromotionDiscountWrapper
import routes.RouteNames
import routing.ShareHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The shop's running promotions (the Discount entry); a promotion opens its page. */
class PromotionListFragment : Fragment(), PromotionListAdapter.OnItemClickListener {
    val adapter = PromotionListAdapter(this)
    lateinit var message: TextView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        message = TextView(context).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        return FrameLayout(context).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable root takes the touches, so they don't fall through to views beneath the
            // fragment.
            isClickable = true
            addView(RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter })
            addView(message, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so the request is cancelled if the view goes before the
        // answer arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any failure of the call becomes null instead of an exception.
            val answer = runCatching { ApiClientProvider.getPromotionEngineApi().getShopPromotionList(AppConfig.getShopId()) }.getOrNull()
            adapter.items.clear()
            extractPromotionList(answer, true, emptyList()).mapTo(adapter.items) { wrap(it) }
            adapter.notifyDataSetChanged()
            // The text depends on whether the call failed, but it only shows when no rows came
            // out. A failed load with no rows shows the load-failed text; an answer with no
            // promotions shows the empty text.
            message.setText(if (answer == null) R.string.promotion_list_load_failed else R.string.promotion_list_empty)
            message.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every row gets the detail route as its click target. A null name becomes empty text, and a
     * store-only promotion gets exactly one tag.
     */
    private fun wrap(item: PromotionDiscountItem): PromotionDiscountWrapper = PromotionDiscountWrapper(
        item.promotionId,
        RouteNames.routingPromotionDetailActivity,
        item.name.orEmpty(),
        getString(R.string.promotion_list_period, dateText(item.startDateTime), dateText(item.endDateTime)),
        item.picUrls,
        if (item.isStoreOnlyPromotion) listOf(getString(R.string.promotion_list_store_only)) else emptyList(),
    )

    /**
     * Formats in the promotion's own zone by appending its timezone to GMT; an ID that TimeZone
     * can't parse falls back to GMT.
     */
    private fun dateText(time: FullCostGift.DateTime): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT" + time.timezone) }.format(Date(time.timeLong))

    /** Opens the promotion's page through the route its row names. */
    override fun onItemClick(promotionId: Int, clickTarget: String) {
        RouterHelper.build(clickTarget).also { it.extras.putInt(ShareHelper.PROMOTION_ID, promotionId) }.navigate(requireContext(), null)
    }

    /**
     * Always opens the detail route, whatever target the row carries.
     */
    override fun onHeaderButtonClick(promotionId: Int) = onItemClick(promotionId, RouteNames.routingPromotionDetailActivity)
}
