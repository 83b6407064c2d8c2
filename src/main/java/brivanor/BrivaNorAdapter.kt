/*
 * Each item is mapped to a layout id that doubles as its view type. onCreateViewHolder inflates
 * that layout and picks the holder from the same id, and onBindViewHolder dispatches on the
 * holder's class, casting the item to what that holder needs. Taps go to two optional listeners,
 * looked up when the tap happens. Assigning items does not notify the adapter; only
 * closeLineBindingHint notifies, after removing a row itself.
 */
package brivanor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.squareup.picasso.Picasso
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.viewholder.BrivaNorLongClickListener
import app.brivanor.viewholder.BrivaNorSubHintViewHolder
import app.brivanor.viewholder.HostFragment
import app.brivanor.viewholder.BrivaNorTitleViewHolder
import app.brivanor.viewholder.DeliveryCountViewHolder
import app.brivanor.viewholder.LineJoiningRewardViewHolder
import app.brivanor.viewholder.LoyaltyInfoViewHolder
import app.brivanor.viewholder.MemberCardViewHolder
import app.brivanor.viewholder.MemberDashboardCustomViewHolder
import app.brivanor.viewholder.MemberLoyaltyInfoViewHolder
import app.brivanor.viewholder.PromotionGroupViewHolder
import com.torlanix.R
import member.MemberCardData
import member.MemberCardSource
import memberzoneitem.BrivaNorFooter
import memberzoneitem.BrivaNorItemData
import memberzoneitem.LineBindingHintItem
import memberzoneitem.LoyaltyPointItem
import memberzoneitem.MemberInfoItem
import memberzoneitem.WalletManageItem
import memberzoneitems.BrivaNorInfoItem
import memberzoneitems.ShippingCountItem
import memberzonelink.BrivaNorLinkItem
import memberzonelink.MemberCardItem
import opencard.OpenCardV2LinkItem
import promotion.LineJoiningRewardData
import promotion.MemberDashboardData
import promotion.PromotionData

/**
 * The member zone's list: each item in the row holder of its kind (the member card, its sub hint,
 * the shipping counts, the custom dashboard, the points, entries, promotions and links).
 */
class BrivaNorAdapter : RecyclerView.Adapter<BrivaNorViewHolder>() {
    var items: List<Any> = emptyList()
    /**
     * Read when a tap happens, not at bind time, so a listener set later still gets taps; while it
     * is null, taps do nothing.
     */
    var onItemClickListener: BrivaNorItemClick? = null
    /**
     * Also lends its fragment to the referral long-press; while it is null, title taps do nothing
     * and no long-press is installed.
     */
    var onLinkClickListener: BrivaNorLinkClick? = null

    override fun getItemCount(): Int = items.size

    /**
     * Branches are tried in order and the first match wins; unknown item classes get the entry
     * layout and ItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is MemberCardItem -> R.layout.member_card
        // The small card shows only when the large one does not.
        is MemberInfoItem -> if (item.displaySettings.isShowSmallMemberCard) R.layout.brivanor_item_member_card else R.layout.brivanor_item_entry
        is BrivaNorItemData -> R.layout.brivanor_item_sub_hint
        is ShippingCountItem -> R.layout.delivery_count
        is MemberDashboardData -> R.layout.member_dashboard
        is LoyaltyPointItem -> R.layout.member_loyalty_info
        is BrivaNorInfoItem -> R.layout.loyalty_info
        // A promotion takes the loyalty info layout in a holder of its own.
        is PromotionData -> R.id.promotion_name
        is BrivaNorLinkItem -> R.layout.brivanor_item_title
        // Without is, the item is compared by equality with the BrivaNorFooter value itself.
        BrivaNorFooter -> R.layout.brivanor_item_footer
        is LineBindingHintItem -> R.layout.line_joining_reward
        else -> R.layout.brivanor_item_entry
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrivaNorViewHolder {
        // The promotion type is an id rather than a layout, so it becomes the loyalty info layout
        // here: a promotion row shares that layout yet gets a PromotionGroupViewHolder.
        val view = LayoutInflater.from(parent.context).inflate(if (viewType == R.id.promotion_name) R.layout.loyalty_info else viewType, parent, false)
        // Unlisted types, the small card, entry and footer layouts, all get ItemViewHolder, which
        // tells them apart by item class.
        return when (viewType) {
            R.layout.line_joining_reward -> LineJoiningRewardViewHolder(view)
            R.layout.member_card -> MemberCardViewHolder(view)
            R.layout.brivanor_item_sub_hint -> BrivaNorSubHintViewHolder(view)
            R.layout.delivery_count -> DeliveryCountViewHolder(view)
            R.layout.member_dashboard -> MemberDashboardCustomViewHolder(view)
            R.layout.member_loyalty_info -> MemberLoyaltyInfoViewHolder(view)
            R.layout.loyalty_info -> LoyaltyInfoViewHolder(view)
            R.id.promotion_name -> PromotionGroupViewHolder(view)
            // Only the title holder gets its tap handler at creation; the LINE hint holder gets
            // one at each bind.
            R.layout.brivanor_item_title -> BrivaNorTitleViewHolder(view).apply { onItemClick = { onLinkClickListener?.onLinkClick(it) } }
            else -> ItemViewHolder(view)
        }
    }

    /**
     * Dispatch is on the holder, so the item must be of the class getItemViewType chose for this
     * position; each cast below throws otherwise.
     */
    override fun onBindViewHolder(holder: BrivaNorViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is LineJoiningRewardViewHolder -> {
                item as LineBindingHintItem
                // Reassigned at every bind; the value the holder passes back is taken as the
                // position to remove.
                holder.onItemClick = { closeLineBindingHint(it) }
                holder.bind(LineJoiningRewardData(item.rewardInfo, item.onClick))
            }
            is MemberCardViewHolder -> bindMemberCard(holder, item as MemberCardItem)
            is MemberLoyaltyInfoViewHolder -> {
                item as LoyaltyPointItem
                holder.bind(item.loyaltyInfo)
                // The whole row opens the points page, as its points do.
                holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(item) }
            }
            is ItemViewHolder -> holder.bindItem(item)
            is BrivaNorTitleViewHolder -> {
                holder.bind(item as MemberCardSource)
                // The employee referral row's long press shows who referred the member.
                val referral = (item as? BrivaNorLinkItem)?.takeIf { it.type == BrivaNorLinkItem.Type.EmployeeReferralCodeInfo }?.employeeReferralInfo
                // Null for every other row, or when no link listener is set, which clears a
                // long-press left by a recycled holder's earlier row.
                holder.itemView.setOnLongClickListener(referral?.let { info -> onLinkClickListener?.let { BrivaNorLongClickListener(HostFragment(it.fragment), info) } })
            }
            else -> holder.bind(item as MemberCardSource)
        }
    }

    /** The member card: the card row's own binding, then the member's name, level and buttons on it. */
    private fun bindMemberCard(holder: MemberCardViewHolder, item: MemberCardItem) {
        // The card holder binds first, so the texts and listeners set after it win on any view
        // both touch.
        holder.bind(
            MemberCardData(
                vipMemberInfo = item.vipMemberInfo,
                vipShopMemberCard = item.vipShopMemberCard,
                crmMemberTier = item.crmMemberTier,
                crmShopMemberCardData = item.crmShopMemberCardData,
                isCRM = item.isCrmMemberTierAvailable,
                totalBalancePointData = item.totalBalancePoint,
                vipMemberDisplaySettingsData = item.displaySettings,
                barcodeCustomLinkData = item.memberCardDisplayLink,
                stickerPointInfo = item.stickerPointInfo,
            ),
        )
        val view = holder.itemView
        view.findViewById<TextView>(R.id.brivanor_card_name).text = item.displayName.orEmpty()
        // Falls back from the CRM tier's card name to the VIP card's level name, then to its name;
        // with all missing, the text shows empty.
        view.findViewById<TextView>(R.id.brivanor_card_level).text =
            item.crmMemberTier?.MemberCardName ?: item.vipShopMemberCard?.levelName ?: item.vipShopMemberCard?.name
        // Barcode button, photo button and card body all report to the item listener; only the
        // photo call carries the avatar address.
        view.findViewById<Button>(R.id.brivanor_card_barcode).setOnClickListener { onItemClickListener?.onItemClick(item) }
        view.findViewById<Button>(R.id.brivanor_card_photo).setOnClickListener { onItemClickListener?.onPhotoClick(it, item.avatarUrl) }
        // An empty address clears the image, so a recycled row keeps no earlier member's photo;
        // Picasso gets only non-empty addresses.
        view.findViewById<ImageView>(R.id.member_avatar).let { avatar ->
            if (item.avatarUrl.isEmpty()) avatar.setImageDrawable(null) else Picasso.get().load(item.avatarUrl).into(avatar)
        }
        holder.binding.memberCard.onMemberCardClick = { onItemClickListener?.onItemClick(item) }
        view.tag = item
    }

    /** The LINE banner's close button: the banner goes, and the member zone remembers that it was closed. */
    private fun closeLineBindingHint(position: Int) {
        // A new list without the row replaces the old one before notifying, because the adapter
        // must already report the new count; five items with the hint at 2 become four, and the
        // later rows move up one.
        items = items.filterIndexed { index, _ -> index != position }
        notifyItemRemoved(position)
        onItemClickListener?.onLineBindingHintClose()
    }

    /** The rows of the member zone's own: the small card or member code, the wallet, the open-card link, the footer. */
    inner class ItemViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

        fun bindItem(item: Any) {
            val view = itemView
            val context = view.context
            // Holders are recycled, so visibility and the tap listener are reset first; otherwise
            // a row could stay hidden from an earlier wallet row.
            view.visibility = View.VISIBLE
            view.setOnClickListener(null)
            // Items with no branch, such as the footer, keep their inflated layout, shown and with
            // no tap listener.
            when (item) {
                is MemberInfoItem -> if (item.displaySettings.isShowSmallMemberCard) {
                    bindCard(item.displayName, item.levelName)
                    view.findViewById<Button>(R.id.brivanor_card_barcode).setOnClickListener { onItemClickListener?.onItemClick(item) }
                } else {
                    // The entry form shows the member code as description and the level as notice;
                    // an empty code hides the description line.
                    bindEntry("#", context.getString(R.string.brivanor_member_code), item.datum.memberCode.orEmpty(), item.levelName.orEmpty())
                }
                is WalletManageItem -> {
                    bindEntry("W", context.getString(R.string.brivanor_wallet_manage), "", "")
                    // A wallet row that should not show is still bound, then collapsed.
                    if (!item.isShow) view.visibility = View.GONE
                    view.setOnClickListener { item.onClick() }
                    item.onLongClick?.let { onLongClick -> view.setOnLongClickListener { onLongClick(); true } }
                }
                is OpenCardV2LinkItem -> {
                    bindEntry("", context.getString(R.string.brivanor_memberdata), item.status.presentName.orEmpty(), "›")
                    view.setOnClickListener { onLinkClickListener?.onLinkClick(item) }
                }
            }
        }

        private fun bindCard(name: String?, level: String?) {
            itemView.findViewById<TextView>(R.id.brivanor_card_name).text = name.orEmpty()
            itemView.findViewById<TextView>(R.id.brivanor_card_level).text = level.orEmpty()
            // This form has no avatar address, so the photo button passes an empty one.
            itemView.findViewById<Button>(R.id.brivanor_card_photo).setOnClickListener { onItemClickListener?.onPhotoClick(it, "") }
        }

        private fun bindEntry(icon: String, title: String, description: String, notice: String) {
            itemView.findViewById<TextView>(R.id.brivanor_entry_icon).text = icon
            itemView.findViewById<TextView>(R.id.brivanor_entry_title).text = title
            itemView.findViewById<TextView>(R.id.brivanor_entry_description).apply {
                text = description
                visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.brivanor_entry_notice).text = notice
        }
    }
}
