/*
 * Binds one member-zone row: its title, title style, notice label, accessibility description and
 * click handling, all by the item's type. bind first wires a BrivaNorClickListener of type 0,
 * which calls back into onItemClick with this item. It then picks a content description and resets
 * the title colour, the title size and the notice text. These resets come before the per-type
 * branch because holders are recycled, and some branches change colour or size. Each branch then
 * sets the title and usually calls bindNotice, which shows or hides the notice and styles it
 * through AnalyticsManager.
 */
package app.brivanor.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import cms.ColorResources
import cms.ContentDescriptionStrings
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v2.isGuest
import app.handlers.AppState
import app.handlers.CmsResourceIds
import app.handlers.StringResources
import feature.MemberFeature
import member.MemberCardSource
import member.BrivaNorItemWithData
import memberzonelink.BrivaNorLinkItem.Type as BrivaNorItemType
import memberlevel.MemberLevel
import textutil.isBlankText
import time.TimeUtils
import app.ui.AnalyticsManager
import uikit.CmsColorType
import brivanor.BrivaNorViewHolder

class BrivaNorTitleViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(CmsResourceIds.brivanor_item_title)
    private val notice: TextView = itemView.findViewById(CmsResourceIds.brivanor_item_notice)

    /**
     * Set by whoever owns the list; BrivaNorClickListener invokes it with the item bound at that
     * moment. Leaving it null makes row clicks do nothing.
     */
    var onItemClick: ((BrivaNorItemWithData) -> Unit)? = null

    /**
     * Picks how bindNotice styles a visible notice. General and Emphasis apply CMS colours through
     * AnalyticsManager. None only sets the size to 14 dp and keeps the current colour.
     */
    enum class TextStyle {
        General,
        Emphasis,
        None
    }

    /**
     * The notice is hidden only when both the resource id and the text are null. A resource id
     * wins over text when both are given. An empty string still counts as text, so the notice is
     * made visible with nothing in it.
     */
    private fun bindNotice(@StringRes title: Int? = null, text: String? = null, textStyle: TextStyle) {
        with(notice) {
            if (title == null && text == null) {
                isVisible = false
            } else {
                isVisible = true
                setText(
                    if (title != null) {
                        itemView.context.getString(title)
                    } else text
                )

                // A hidden notice skips styling entirely, so its colour and size stay as last set
                // while it is hidden.
                when (textStyle) {
                    TextStyle.General -> AnalyticsManager.getInstance()
                        .setCMSColorOnDialogFullTextGeneral(this)
                    TextStyle.Emphasis -> AnalyticsManager.getInstance()
                        .setCMSColorOnDialogFullTextEmphasis(this)
                    else -> {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    }
                }
            }
        }
    }

    override fun bind(data: MemberCardSource) {
        if (data is BrivaNorItemWithData) {
            // A new listener is made on every bind, so a click always reports the item most
            // recently bound to this holder.
            itemView.setOnClickListener(BrivaNorClickListener(0, this, data))

            // Types not listed here get a null contentDescription, which also clears any
            // description left from an earlier item.
            itemView.contentDescription = when (data.type) {
                BrivaNorItemType.LoyaltyPoint -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_loyalty_point)
                }

                BrivaNorItemType.PribeBexExchange -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_redeem_point)
                }

                BrivaNorItemType.RewardPoint -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_location_point)
                }

                BrivaNorItemType.MemberInfo -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_info)
                }

                BrivaNorItemType.Question -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_question)
                }

                BrivaNorItemType.ShopQA -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_qa)
                }

                BrivaNorItemType.LocationBook -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_receiver)
                }

                BrivaNorItemType.Invoice -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_invoice)
                }

                BrivaNorItemType.MemberRight -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_right)
                }

                BrivaNorItemType.Logout -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_logout)
                }

                BrivaNorItemType.ChangePassword -> {
                    AppState.context.getString(ContentDescriptionStrings.content_des_member_zone_item_password)
                }

                else -> {
                    null
                }
            }

            // The baseline colour and the 15 dp size are applied on every bind. DeleteAccountEntry
            // and CosmedVipMemberDisplayLink override them, and a recycled view would otherwise
            // keep those overrides.
            val titleTextColor =
                AnalyticsManager.getInstance().getColorOnDialogFullText(
                    AppState.context.resources.getColor(
                        ColorResources.cms_color_black_40,
                        null
                    )
                )
            title.apply {
                setTextColor(titleTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            }
            // Clearing the text does not change visibility. Branches that skip bindNotice
            // (CrmShopMemberCardDescription, DrateRa and unlisted types) keep the previous
            // visibility with empty text.
            notice.text = ""

            when (data.type) {
                BrivaNorItemType.LoyaltyPoint -> {
                    title.setText(StringResources.brivanor_loyalty_point)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.PribeBexExchange -> {
                    title.setText(StringResources.brivanor_coupon_point_exchange)
                    bindNotice(
                        title = StringResources.brivanor_item_notice_new,
                        textStyle = TextStyle.General
                    )
                }

                BrivaNorItemType.RewardPoint -> {
                    title.setText(StringResources.brivanor_reward_point_title)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.MemberInfo -> {
                    // The level needed to count as complete depends on features. LocationMember
                    // needs LocationVip, otherwise MemberModule needs Vip, and otherwise Normal is
                    // enough. A status at or above that level gets a plain notice. Missing member
                    // data or a lower level falls through to the emphasised not-completed notice.
                    data.memberData?.getDatum()?.vipMember?.statusTypeDef?.let {
                        val isFullInfoStatusLevel =
                            when {
                                AppConfig.isSupport(MemberFeature.LocationMember) -> MemberLevel.LocationVip.memberStatusLevel
                                AppConfig.isSupport(MemberFeature.MemberModule) -> MemberLevel.Vip.memberStatusLevel
                                else -> MemberLevel.Normal.memberStatusLevel
                            }
                        val currentMemberStatus = MemberLevel.getMemberStatusLevelByMemberStatus(it)

                        if (currentMemberStatus >= isFullInfoStatusLevel) {
                            title.setText(StringResources.brivanor_memberdata)
                            bindNotice(textStyle = TextStyle.General)
                            // This leaves bind entirely; nothing comes after the when, so only the
                            // fallback below is skipped.
                            return
                        }
                    }

                    title.setText(StringResources.brivanor_memberdata)
                    bindNotice(
                        title = StringResources.brivanor_not_completed,
                        textStyle = TextStyle.Emphasis
                    )
                }

                BrivaNorItemType.BrireDex -> {
                    title.setText(StringResources.brivanor_regular_order)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.Question -> {
                    // Only version 2 picks the v2 wording; any other integer value uses the
                    // default question title.
                    if (AppConfig.customerServiceWordingVersion.toInt() == 2) {
                        title.setText(StringResources.brivanor_customer_service_message_wording_v2)
                    } else {
                        title.setText(StringResources.brivanor_question)
                    }
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.ShopQA -> {
                    title.setText(StringResources.shop_information_shopping)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.MemberRight -> {
                    title.setText(StringResources.action_memberright)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.VipMemberOtherInfo -> {
                    title.setText(StringResources.brivanor_member_other_info)
                    bindNotice(textStyle = TextStyle.General)
                }

                // The delete entry is drawn smaller (12 dp), in the regular-type CMS colour with
                // faded black as the default.
                BrivaNorItemType.DeleteAccountEntry -> {
                    title.setText(StringResources.user_account_deletion_entry_description)
                    title.setTextColor(
                        AnalyticsManager.getInstance().getColorByType(
                            AppState.context.resources.getColor(
                                ColorResources.cms_color_black_40,
                                null
                            ),
                            ColorResources.cms_color_black_40,
                            CmsColorType.regularColor.name
                        )
                    )
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.LocationBook -> {
                    title.setText(StringResources.brivanor_location_book)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.Invoice -> {
                    title.setText(StringResources.brivanor_invoice_book)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.Birthday -> {
                    title.setText(StringResources.brivanor_birthday_gift)
                    bindNotice(
                        title = StringResources.brivanor_item_notice_new,
                        textStyle = TextStyle.General
                    )
                }

                BrivaNorItemType.OpenCard -> {
                    title.setText(StringResources.brivanor_store_opengift)
                    bindNotice(
                        title = StringResources.brivanor_item_notice_new,
                        textStyle = TextStyle.General
                    )
                }

                BrivaNorItemType.CreditCardCommon -> {
                    title.setText(StringResources.brivanor_credit_card_common)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.AccountBinding -> {
                    // This type uses a literal string instead of a string resource, so its title
                    // is the same whatever the locale.
                    title.text = "帳號綁定"
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.NonVIPOpenCard -> {
                    title.setText(StringResources.brivanor_store_opengift)

                    // The notice shows only when member data exists and isGuest() on its status
                    // returns true. Null member data compares unequal to true and gives no notice.
                    val showNotice = data.memberData?.let {
                        it.getDatum()?.vipMember?.statusTypeDef.isGuest()
                    } == true
                    if (showNotice) {
                        bindNotice(
                            title = StringResources.brivanor_item_notice_new,
                            textStyle = TextStyle.General
                        )
                    } else {
                        bindNotice(textStyle = TextStyle.General)
                    }
                }

                BrivaNorItemType.StoreCreditManagement -> {
                    title.setText(StringResources.store_credit_management)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.VipMemberCode -> {
                    // A configured outer member code takes priority over the member's own code.
                    // The chosen code goes in the notice with TextStyle.None, and a null code
                    // becomes an empty string. Per bindNotice, that still makes the notice
                    // visible.
                    val pairOfTitleNotice = if (AppConfig.hasOuterMemberCode()) {
                        Pair(StringResources.brivanor_outer_member_code, AppConfig.getOuterMemberCode())
                    } else {
                        Pair(
                            StringResources.brivanor_vip_member_code,
                            data.memberData?.getDatum()?.vipMemberCode
                        )
                    }
                    title.setText(pairOfTitleNotice.first)
                    bindNotice(
                        text = pairOfTitleNotice.second ?: "",
                        textStyle = TextStyle.None
                    )
                }

                BrivaNorItemType.EmployeeReferralCodeInfo -> {
                    // This local title hides the TextView field, so the field is reached through
                    // this.title in this branch.
                    val title = AppConfig.getEmployeeReferralCodeTitle()
                    // A blank configured title falls back to the built-in employee referral code
                    // string; otherwise the configured text is used as is.
                    if (title.isBlankText()) {
                        this.title.setText(StringResources.brivanor_item_employee_referral_code)
                    } else {
                        this.title.text = title
                    }
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.LevelDescription -> {
                    title.setText(StringResources.brivanor_member_level_description)

                    // The flag is true when TimeUtils.isWithinDays reports that the end time is
                    // within 60 days. Without level-description info it is null and the general
                    // notice is used.
                    val isExpired = data.memberLevelDescriptionInfo
                        ?.let { TimeUtils.isWithinDays(60, it.EndDateTime.getTimeLong()) }
                    if (isExpired == true) {
                        bindNotice(
                            title = StringResources.brivanor_important,
                            textStyle = TextStyle.Emphasis
                        )
                    } else {
                        bindNotice(textStyle = TextStyle.General)
                    }
                }

                BrivaNorItemType.CrmShopMemberCardDescription -> {
                    // No bindNotice call here, so the notice keeps its earlier visibility, only
                    // with its text cleared above.
                    title.setText(StringResources.member_level_detail_desc_title)
                }

                BrivaNorItemType.DrateRa -> {
                    title.setText(StringResources.set_e_invoice_carrier_btn)
                }

                BrivaNorItemType.VipMemberDisplayLink -> {
                    // The title comes from the item's own memberCardSource display text, not from
                    // a string resource.
                    title.text = data.memberCardSource.getDisplayText()
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.CosmedVipMemberDisplayLink -> {
                    title.text = data.memberCardSource.getDisplayText()
                    // The title colour is the CMS emphasis colour, with regular red as the
                    // default; this replaces the baseline colour set above.
                    title.setTextColor(
                        AnalyticsManager.getInstance()
                            .getCMSColorOnDialogFullTextEmphasis(itemView.context.getColor(ColorResources.cms_color_regularRed))
                    )

                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.ChangePassword -> {
                    title.setText(StringResources.brivanor_change_password_title)
                    bindNotice(textStyle = TextStyle.General)
                }

                BrivaNorItemType.Logout -> {
                    // Logout shows the standard logout action text with a general, empty notice
                    // like most other types.
                    title.setText(StringResources.action_logout)
                    bindNotice(textStyle = TextStyle.General)
                }

                else -> {}
            }
        }
    }
}
