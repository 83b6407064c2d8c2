/*
 * Turns the shop's coupon detail and the member's status list into a Coupon2 whose status is fixed
 * for one instant. The first create copies fields, picks a held copy, and derives the published,
 * expired and status values from the dates against now. The second create first rebuilds a detail
 * and a one-copy status list from a coupon list's Coupon, then runs the first. Companion helpers
 * compare type codes by name, ignoring case.
 */
package com.torlanix.module.coupon.service

import app.vallelor.Coupon2
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.v2.Coupon
import com.torlanix.data.model.gson.TorlanixDate
import java.util.Date

/** Makes the coupon the detail screens show from the shop's coupon and the member's copies of it. */
class CouponDetailFactory {
    /** Where a coupon bought with points is to be used. */
    enum class PurchaseType { Online, Offline }

    /**
     * The coupon at now: collected (or used) when the member holds a copy, else where it stands in
     * its collecting period and stock. periodText and useText are the two texts the screen shows
     * under its title; labels are not shown.
     */
    fun create(
        detail: ECouponDetail?,
        statusList: ECouponMemberECouponStatusList?,
        now: Date,
        source: String?,
        periodText: String,
        useText: String,
        labels: List<String>,
    ): Coupon2 {
        // A null detail becomes an empty one, so every field takes ECouponDetail's defaults
        // instead of failing.
        val d = detail ?: ECouponDetail()
        // A collected copy wins over the others. With none collected, the first copy of any status
        // is used, and a null or empty list means the member holds none.
        val copy = statusList?.List?.firstOrNull { it.Status == "Collected" } ?: statusList?.List?.firstOrNull()
        val time = now.time
        return Coupon2().apply {
            // The coupon's id fills id, eCouponId and couponId alike.
            id = d.Id
            eCouponId = d.Id
            couponId = d.Id
            title = d.Name
            subtitle = periodText
            // A null description falls back to useText.
            description = d.Description ?: useText
            imageUrl = d.ImageUrl
            // A null type leaves all three type fields as empty strings.
            eCouponType = d.TypeDef.orEmpty()
            couponType = d.TypeDef.orEmpty()
            typeCode = d.TypeDef.orEmpty()
            discountTypeDef = d.DiscountTypeDef
            giftNote = d.GiftNote
            shippingMethod = d.ShippingMethod
            shippingDiscountType = d.ShippingDiscountType
            isOnline = d.IsOnline
            isOffline = d.IsOffline
            isTransferable = d.IsTransferable
            // Matched exactly against the enum names; an unknown or null channel becomes Store.
            useChannel = couponchannel.CouponChannel.entries.firstOrNull { it.name == d.UseChannel } ?: couponchannel.CouponChannel.Store
            exchangePoint = d.ExchangePoint
            remainingQuantity = d.RemainingCount
            discountPrice = d.DiscountPrice
            minPrice = d.ECouponUsingMinPrice
            maxDiscountLimit = d.ECouponMaxDiscountLimit
            // Missing collecting dates fall back to TorlanixDate(0), and missing use dates fall
            // back to the collecting dates.
            startDate = d.StartDateTime ?: TorlanixDate(0)
            endDate = d.EndDateTime ?: TorlanixDate(0)
            useStartDate = d.UsingStartDateTime ?: startDate
            useEndDate = d.UsingEndDateTime ?: endDate
            isPublished = time >= startDate.timeLong
            // An end time of 0 or less counts as no end. With a use end of 1000 and now at 2000
            // the coupon is expired; with a use end of 0 it never is.
            isExpired = useEndDate.timeLong in 1 until time
            isMemberCoupon = copy != null
            if (copy != null) {
                memberECouponId = copy.MemberECouponId
                memberCouponId = copy.MemberECouponId
                couponCode = copy.Code
                isCollected = copy.Status == "Collected"
                isUsed = copy.Status == "Used"
                // A copy bought for one place overrides the detail's online and offline flags; any
                // other PurchaseType keeps them.
                when (copy.PurchaseType) {
                    PurchaseType.Online.name -> { isOnline = true; isOffline = false }
                    PurchaseType.Offline.name -> { isOnline = false; isOffline = true }
                }
            }
            // The order matters: the member's copy states come first, then the collecting period,
            // then stock. For example, a coupon not held, with collecting from 100 to 200, now at
            // 150 and 0 remaining gives SOLD_OUT. The same coupon at now 250 gives
            // AFTER_COLLECT_TIME.
            status = when {
                isUsed -> Coupon2.Status.USED
                isCollected && isExpired -> Coupon2.Status.EXPIRED
                isCollected && time < useStartDate.timeLong -> Coupon2.Status.BEFORE_USE_TIME
                isCollected -> Coupon2.Status.COLLECTED
                time < startDate.timeLong -> Coupon2.Status.BEFORE_COLLECT_TIME
                // Like isExpired, an end of 0 or less never counts as passed.
                endDate.timeLong in 1 until time -> Coupon2.Status.AFTER_COLLECT_TIME
                remainingQuantity <= 0 -> Coupon2.Status.SOLD_OUT
                else -> Coupon2.Status.COLLECTABLE
            }
        }
    }

    /** The coupon at now of a coupon list's coupon, held when the list says the member holds it. */
    fun create(coupon: Coupon, now: Date): Coupon2 {
        // Rebuilds the detail fields the first create reads; a null couponId becomes 0.
        val detail = ECouponDetail().apply {
            Id = coupon.couponId ?: 0
            Name = coupon.name
            Description = coupon.description
            TypeDef = coupon.typeDef
            RemainingCount = coupon.remainingCount
            CouponTotalCount = coupon.totalCount
            DiscountPrice = coupon.discountPrice
            ECouponUsingMinPrice = coupon.minPrice
            StartDateTime = TorlanixDate(coupon.startDateTime)
            EndDateTime = TorlanixDate(coupon.endDateTime)
            UsingStartDateTime = TorlanixDate(coupon.useStartDateTime)
            UsingEndDateTime = TorlanixDate(coupon.useEndDateTime)
            ExchangePoint = coupon.exchangePoint
            IsOnline = coupon.isOnline
            IsOffline = coupon.isOffline
        }
        // A copy is added only when the list coupon has a couponSlaveId, so without one the coupon
        // counts as not held.
        val status = ECouponMemberECouponStatusList().apply {
            ECouponId = detail.Id
            coupon.couponSlaveId?.let { id ->
                List.add(ECouponStatusList().apply {
                    MemberECouponId = id
                    Status = coupon.memberStatus
                    Code = coupon.code
                    PurchaseType = coupon.purchaseType
                })
            }
        }
        // No texts or source are given, so subtitle is empty and a null description becomes empty.
        // dateType is copied afterwards, since create doesn't set it.
        return create(detail, status, now, null, "", "", emptyList()).also { it.dateType = coupon.dateType }
    }

    /**
     * All type checks ignore case and are false for null: "directgift" counts as DirectGift, and
     * FirstDownload counts as General.
     */
    companion object {
        @JvmStatic
        fun isDirectGiftType(type: String?): Boolean = type.equals("DirectGift", ignoreCase = true)

        @JvmStatic
        fun isGeneralType(type: String?): Boolean = type.equals("General", ignoreCase = true) || type.equals("FirstDownload", ignoreCase = true)

        @JvmStatic
        fun isShippingType(type: String?): Boolean = type.equals("Shipping", ignoreCase = true)

        /** The purchase type of this name; null for none. */
        @JvmStatic
        fun toPurchaseType(name: String?): PurchaseType? = PurchaseType.entries.firstOrNull { it.name == name }
    }
}
