package brivanor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.viewholder.LineJoiningRewardViewHolder
import com.torlanix.R
import memberzoneitem.BrivaNorFooter
import memberzoneitem.CustomSectionItem
import memberzoneitem.EntranceItem
import memberzoneitem.LineBindingHintItem
import memberzoneitem.LoyaltyPointItem
import memberzoneitem.MemberInfoItem
import memberzoneitem.PromotionItem
import memberzoneitem.ShippingStatusItem
import memberzoneitem.WalletManageItem
import memberzonelink.BrivaNorLinkItem
import memberzonelink.MemberCardItem
import opencard.OpenCardV2LinkItem
import price.PriceFormat
import promotion.LineJoiningRewardData

/** The member zone's list: the member's card, points, entries and links, each item in its row. */
class BrivaNorAdapter : RecyclerView.Adapter<BrivaNorViewHolder>() {
    var items: List<Any> = emptyList()
    var onItemClickListener: BrivaNorItemClick? = null
    var onLinkClickListener: BrivaNorLinkClick? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is MemberCardItem -> R.layout.brivanor_item_member_card
        // The small card shows only when the large one does not.
        is MemberInfoItem -> if ((items[position] as MemberInfoItem).displaySettings.isShowSmallMemberCard) R.layout.brivanor_item_member_card else R.layout.brivanor_item_entry
        is CustomSectionItem, is ShippingStatusItem -> R.layout.brivanor_item_section
        BrivaNorFooter -> R.layout.brivanor_item_footer
        is LineBindingHintItem -> R.layout.line_joining_reward
        else -> R.layout.brivanor_item_entry
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrivaNorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.line_joining_reward) LineJoiningRewardViewHolder(view) else ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BrivaNorViewHolder, position: Int) {
        val item = items[position]
        if (holder is LineJoiningRewardViewHolder && item is LineBindingHintItem) {
            holder.onItemClick = { closeLineBindingHint(it) }
            holder.bind(LineJoiningRewardData(item.rewardInfo, item.onClick))
            return
        }
        holder as ItemViewHolder
        val view = holder.itemView
        val context = view.context
        view.visibility = View.VISIBLE
        view.setOnClickListener(null)
        when (item) {
            is MemberInfoItem -> if (item.displaySettings.isShowSmallMemberCard) {
                holder.bindCard(item.displayName, item.levelName, item) { onItemClickListener?.onItemClick(item) }
            } else {
                holder.bindEntry("#", context.getString(R.string.brivanor_member_code), item.datum.memberCode.orEmpty(), item.levelName.orEmpty())
            }
            is MemberCardItem -> holder.bindCard(
                item.displayName,
                item.crmMemberTier?.MemberCardName ?: item.vipShopMemberCard?.levelName ?: item.vipShopMemberCard?.name,
                item,
            ) { onItemClickListener?.onItemClick(item) }
            is LoyaltyPointItem -> holder.bindEntry(
                "P",
                context.getString(R.string.brivanor_points_title),
                listOfNotNull(
                    item.pointsToDollars?.let { context.getString(R.string.brivanor_points_worth, PriceFormat.fromDecimal(it).withPrefix(true).toString()) },
                    item.storeCreditBalance?.takeIf { item.isStoreCreditEnabled }
                        ?.let { context.getString(R.string.brivanor_store_credit_title, PriceFormat.fromDecimal(it).withPrefix(true).toString()) },
                ).joinToString(" · "),
                (item.points ?: java.math.BigDecimal.ZERO).toPlainString(),
            ).also { view.setOnClickListener { onItemClickListener?.onItemClick(item) } }
            is ShippingStatusItem -> holder.bindSection(
                item.isShow,
                listOf(
                    context.getString(R.string.brivanor_shipping_waiting) + "\n" + item.waitingCount,
                    context.getString(R.string.brivanor_shipping_shipped) + "\n" + item.shippedCount,
                    context.getString(R.string.brivanor_shipping_arrived) + "\n" + item.arrivedCount,
                ),
            ) { onItemClickListener?.onItemClick(item) }
            is WalletManageItem -> {
                holder.bindEntry("W", context.getString(R.string.brivanor_wallet_manage), "", "")
                if (!item.isShow) view.visibility = View.GONE
                view.setOnClickListener { item.onClick() }
                item.onLongClick?.let { onLongClick -> view.setOnLongClickListener { onLongClick(); true } }
            }
            is CustomSectionItem -> holder.bindSection(true, item.links.map { it.displayText }) { index ->
                onLinkClickListener?.onLinkClick(BrivaNorLinkItem(BrivaNorLinkItem.Type.VipMemberDisplayLink).apply {
                    displayLink = item.links[index]
                })
            }
            is EntranceItem -> {
                holder.bindEntry(item.icon, item.title, item.description, item.notice)
                item.onClick?.let { onClick -> view.setOnClickListener { onClick() } }
            }
            is PromotionItem -> {
                holder.bindEntry(item.icon, item.title, item.name.orEmpty(), if (item.hasMore) context.getString(R.string.brivanor_more_promotions) else "")
                view.setOnClickListener { onItemClickListener?.onItemClick(item) }
            }
            is BrivaNorLinkItem -> {
                holder.bindEntry("", item.displayLink?.displayText ?: context.getString(linkTitle(item.type)), "", "›")
                view.setOnClickListener { onLinkClickListener?.onLinkClick(item) }
            }
            is OpenCardV2LinkItem -> {
                holder.bindEntry("", context.getString(R.string.brivanor_link_member_info), item.status.presentName.orEmpty(), "›")
                view.setOnClickListener { onLinkClickListener?.onLinkClick(item) }
            }
        }
    }

    /** The LINE banner's close button: the banner goes, and the member zone remembers that it was closed. */
    private fun closeLineBindingHint(position: Int) {
        items = items.filterIndexed { index, _ -> index != position }
        notifyItemRemoved(position)
        onItemClickListener?.onLineBindingHintClose()
    }

    inner class ItemViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

        fun bindCard(name: String?, level: String?, item: Any, onBarcode: () -> Unit) {
            itemView.findViewById<TextView>(R.id.brivanor_card_name).text = name.orEmpty()
            itemView.findViewById<TextView>(R.id.brivanor_card_level).text = level.orEmpty()
            itemView.findViewById<Button>(R.id.brivanor_card_barcode).setOnClickListener { onBarcode() }
            itemView.findViewById<Button>(R.id.brivanor_card_photo).setOnClickListener { onItemClickListener?.onPhotoClick() }
            itemView.tag = item
        }

        fun bindEntry(icon: String, title: String, description: String, notice: String) {
            itemView.findViewById<TextView>(R.id.brivanor_entry_icon).text = icon
            itemView.findViewById<TextView>(R.id.brivanor_entry_title).text = title
            itemView.findViewById<TextView>(R.id.brivanor_entry_description).apply {
                text = description
                visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.brivanor_entry_notice).text = notice
        }

        /** A row of equal cells, one a text; a tap on a cell gives its index. */
        fun bindSection(isShow: Boolean, texts: List<String>, onClick: (Int) -> Unit) {
            val container = itemView.findViewById<LinearLayout>(R.id.brivanor_section_items)
            container.removeAllViews()
            itemView.visibility = if (isShow && texts.isNotEmpty()) View.VISIBLE else View.GONE
            texts.forEachIndexed { index, text ->
                container.addView(
                    TextView(itemView.context).apply {
                        this.text = text
                        gravity = android.view.Gravity.CENTER
                        setPadding(8, 16, 8, 16)
                        setOnClickListener { onClick(index) }
                    },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
                )
            }
        }
    }

    companion object {
        /** The title of a link row of this type. */
        @JvmStatic
        fun linkTitle(type: BrivaNorLinkItem.Type): Int = when (type) {
            BrivaNorLinkItem.Type.LoyaltyPoint -> R.string.brivanor_link_loyalty_point
            BrivaNorLinkItem.Type.PribeBexExchange -> R.string.brivanor_link_point_exchange
            BrivaNorLinkItem.Type.StoreCreditManagement -> R.string.brivanor_link_store_credit
            BrivaNorLinkItem.Type.OpenCard, BrivaNorLinkItem.Type.NonVIPOpenCard -> R.string.brivanor_link_open_card
            BrivaNorLinkItem.Type.Birthday -> R.string.brivanor_link_birthday
            BrivaNorLinkItem.Type.RewardPoint -> R.string.brivanor_link_reward_point
            BrivaNorLinkItem.Type.BrireDex -> R.string.brivanor_link_regular_purchase
            BrivaNorLinkItem.Type.MemberInfo -> R.string.brivanor_link_member_info
            BrivaNorLinkItem.Type.DrateRa -> R.string.brivanor_link_carrier
            BrivaNorLinkItem.Type.CrmShopMemberCardDescription -> R.string.brivanor_link_card_description
            BrivaNorLinkItem.Type.LevelDescription -> R.string.brivanor_link_level_description
            BrivaNorLinkItem.Type.VipMemberOtherInfo -> R.string.brivanor_link_other_info
            BrivaNorLinkItem.Type.Question -> R.string.brivanor_link_question
            BrivaNorLinkItem.Type.ShopQA -> R.string.brivanor_link_shop_qa
            BrivaNorLinkItem.Type.LocationBook -> R.string.brivanor_link_location_book
            BrivaNorLinkItem.Type.Invoice -> R.string.brivanor_link_invoice
            BrivaNorLinkItem.Type.EmployeeReferralCodeInfo -> R.string.brivanor_link_referral_code
            BrivaNorLinkItem.Type.MemberRight -> R.string.brivanor_link_member_right
            BrivaNorLinkItem.Type.CreditCardCommon -> R.string.brivanor_link_credit_card
            BrivaNorLinkItem.Type.ChangePassword -> R.string.brivanor_link_change_password
            BrivaNorLinkItem.Type.VipMemberCode -> R.string.brivanor_link_member_code
            BrivaNorLinkItem.Type.Logout -> R.string.brivanor_link_logout
            BrivaNorLinkItem.Type.DeleteAccountEntry -> R.string.brivanor_link_delete_account
            BrivaNorLinkItem.Type.VipMemberDisplayLink, BrivaNorLinkItem.Type.CosmedVipMemberDisplayLink -> R.string.brivanor_link_member_right
        }
    }
}
