/*
 * Builds the custom grid of member dashboard shortcuts from MemberDashboardData. setupData keeps
 * the links that are enabled and placed in the custom section, orders them by sort, and maps each
 * one to a fixed ItemType by group name, dropping links whose group matches no entry. bindItems
 * then rebuilds the grid with one menu item per entry, and each item opens its group's route
 * through navigateToGroup. setupData must run before bindItems, because it sets the display text
 * that bindItems reads.
 */
package app.brivanor.viewholder

import android.view.View
import app.R
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.utils.AppUtils
import links.JsonSerializers
import member.MemberCardSource
import brivanor.MemberDashboardViewHolder
import brivanor.MemberDashboardViewHolder.Item
import promotion.MemberDashboardData

class MemberDashboardCustomViewHolder(
    itemView: View,
) : MemberDashboardViewHolder(itemView) {

    /**
     * Any data other than MemberDashboardData is not handled by this holder.
     */
    override fun isNotCustomData(data: MemberCardSource): Boolean {
        return data !is MemberDashboardData
    }

    override fun setupData(data: MemberCardSource): List<ItemType> {
        // Data this holder does not handle gives an empty list, so no shortcuts are built.
        if (isNotCustomData(data)) return emptyList()

        val dashboardItems = when (data) {
            is MemberDashboardData -> {
                val brivaNorLink = data.links.data
                val isShowBlockTitle = data.settings.IsShowMemberBlockTitle
                val headerTitle = context.getString(R.string.brivanor_dashboard_header_all_channel_area)

                showHeader(headerTitle, isShowBlockTitle)

                // Only enabled links placed in the custom section are shown
                brivaNorLink.filter { it.isEnable && it.positionToggles.contains("MemberPersonalCrmCustomSection") }
            }
            else -> emptyList()
        }

        // Sorting is ascending by sort and stable, so links with equal sort values keep their
        // filtered order; for example, sorts 3, 1, 2 come out as 1, 2, 3.
        return dashboardItems.sortedWith(SortComparator())
            .mapNotNull { model ->
                val groupName = model.groupName
                val titleName = model.displayText
                // Enum constants are single shared instances, so apply writes the title onto the
                // shared value. Two links with the same group give the same instance twice, both
                // carrying the later link's title.
                ItemType.entries
                    .firstOrNull { it.groupName == groupName }
                    ?.apply { displayText = titleName }
            }
    }

    override fun bindItems(items: List<Item>) {
        // The grid is cleared first so that binding a recycled holder again does not pile up old
        // menu items.
        binding.gridLayout.removeAllViews()

        items.forEach {
            // Items must be ItemType values, as setupData returns.
            val menuItem = when (it as ItemType) {
                ItemType.MemberOrder -> {
                    createMenuItem(
                        icon = base.R.drawable.ic_member_order,
                        title = it.displayText,
                        onClickListener = {
                            navigateToGroup(it.groupName)
                        },
                    )
                }
                ItemType.MemberCoupon -> {
                    createMenuItem(
                        icon = base.R.drawable.ic_member_coupon,
                        title = it.displayText,
                        onClickListener = {
                            navigateToGroup(it.groupName)
                        },
                    )
                }
                ItemType.MemberPoint -> {
                    createMenuItem(
                        icon = base.R.drawable.ic_point,
                        title = it.displayText,
                        onClickListener = {
                            navigateToGroup(it.groupName)
                        },
                    )
                }
                ItemType.MemberCouponDispatch -> {
                    createMenuItem(
                        icon = base.R.drawable.ic_member_coupon_dispatch,
                        title = it.displayText,
                        onClickListener = {
                            navigateToGroup(it.groupName)
                        },
                    )
                }
            }
            binding.gridLayout.addView(menuItem)
        }

        binding.gridLayout.requestLayout()
    }

    /**
     * Turns the group name into a route and opens it from the holder's context.
     */
    private fun navigateToGroup(groupName: String) {
        val uri = JsonSerializers.groupRoute(groupName)
        AppUtils.openUrl(context, uri, false)
    }

    private class SortComparator : Comparator<VipMemberDisplayLinkData> {
        override fun compare(o1: VipMemberDisplayLinkData, o2: VipMemberDisplayLinkData): Int {
            // compareValues puts a null before any value, so entries without a sort would come
            // first.
            return compareValues(o1.sort, o2.sort)
        }
    }

    /**
     * A link is shown only when its groupName equals one of these names exactly.
     */
    enum class ItemType(
        val groupName: String,
    ) : Item {
        MemberCouponDispatch("MemberCouponDispatch"),
        MemberCoupon("MemberCoupon"),
        MemberOrder("MemberOrder"),
        MemberPoint("MemberPoint");

        /**
         * Shared by every holder, because enum constants are single instances. setupData sets it,
         * and it keeps the last title written.
         */
        var displayText: String = ""
    }
}
