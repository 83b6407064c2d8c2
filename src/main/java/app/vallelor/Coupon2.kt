package app.vallelor

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.newo2o.LocationListDataList
import java.math.BigDecimal

/**
 * A coupon as the coupon screens show it: the shop's e-coupon joined with the member's copy of it
 * (collected, used), its status at the time it was made, and where it can be used.
 */
class Coupon2(builder: Builder = Builder()) {
    /** Where a coupon stands for the member; the order is that of its life. */
    enum class Status {
        PRE_LOAD, BEFORE_COLLECT_TIME, COLLECTABLE, SOLD_OUT, AFTER_COLLECT_TIME, COLLECTED, BEFORE_USE_TIME, USED, EXPIRED
    }

    class Builder {
        var status: Status = Status.PRE_LOAD
        fun build(): Coupon2 = Coupon2(this)
    }

    @JvmField var id: Long = 0
    @JvmField var eCouponId: Long = 0
    @JvmField var couponId: Long = 0
    @JvmField var memberECouponId: Long = 0
    @JvmField var memberCouponId: Long = 0
    @JvmField var slaveId: Long = 0
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var description: String? = null
    @JvmField var imageUrl: String? = null
    /** The coupon's page on the shop's site. */
    @JvmField var url: String? = null
    @JvmField var couponCode: String? = null
    /** The e-coupon's type (General, Shipping, DirectGift, Code, ...). */
    @JvmField var eCouponType: String = ""
    @JvmField var couponType: String = ""
    @JvmField var typeCode: String = ""
    @JvmField var discountTypeDef: String? = null
    @JvmField var giftNote: String? = null
    @JvmField var shippingMethod: String? = null
    @JvmField var shippingDiscountType: String? = null
    @JvmField var status: Status = builder.status
    @JvmField var isCollected: Boolean = false
    @JvmField var isUsed: Boolean = false
    @JvmField var isOnline: Boolean = true
    @JvmField var isOffline: Boolean = false
    @JvmField var isMemberCoupon: Boolean = false
    @JvmField var isPublished: Boolean = false
    @JvmField var isExpired: Boolean = false
    @JvmField var isTransferable: Boolean = false
    /** Where a store coupon is shown to the cashier. */
    @JvmField var useChannel: couponchannel.CouponChannel = couponchannel.CouponChannel.Store
    @JvmField var location: LocationListDataList? = null
    @JvmField var smallOrderAutoOverDelivery: Int? = null
    /** The points it costs; 0 for a coupon that is collected for free. */
    @JvmField var exchangePoint: Double = 0.0
    @JvmField var remainingQuantity: Int = 0
    @JvmField var discountPrice: BigDecimal = BigDecimal.ZERO
    @JvmField var minPrice: BigDecimal = BigDecimal.ZERO
    @JvmField var maxDiscountLimit: BigDecimal = BigDecimal.ZERO
    @JvmField var startDate: TorlanixDate = TorlanixDate(0)
    @JvmField var endDate: TorlanixDate = TorlanixDate(0)
    @JvmField var useStartDate: TorlanixDate = TorlanixDate(0)
    @JvmField var useEndDate: TorlanixDate = TorlanixDate(0)
    /** Fixed, or Relative: its use period counts from when the member collects it. */
    @JvmField var dateType: String? = null

    /** Whether it is used online, and at stores. */
    var canUseOnline: Boolean
        get() = isOnline
        set(value) { isOnline = value }
    var canUseOffline: Boolean
        get() = isOffline
        set(value) { isOffline = value }

    /** Whether the member can't do anything with it now: sold out, over, used or expired. */
    fun isUnavailable(): Boolean =
        status == Status.SOLD_OUT || status == Status.AFTER_COLLECT_TIME || status == Status.USED || status == Status.EXPIRED

    fun isFirstDownload(): Boolean = eCouponType.equals("FirstDownload", ignoreCase = true)

    fun isGift(): Boolean = eCouponType.equals("Gift", ignoreCase = true)

    fun isECouponCustom(): Boolean = eCouponType.equals("ECouponCustom", ignoreCase = true)

    /** Whether it is taken at a store the member chooses: one used only at stores. */
    val needsStoreChoice: Boolean get() = isOffline && !isOnline

    fun hasCouponCode(): Boolean = !couponCode.isNullOrEmpty()

    /** Whether the member may give it to another member, and whether it is a member's copy. */
    val canTransfer: Boolean get() = isTransferable
    val isMember: Boolean get() = isMemberCoupon

    /** Whether it is bought with points, whether the member can still do something with it, and whether it is a gift taken online. */
    val isPointExchange: Boolean get() = exchangePoint > 0
    val isAvailable: Boolean get() = !isUnavailable()
    val isOnlineGift: Boolean get() = isGift() && isOnline

    fun getECouponMaxDiscountLimit(): BigDecimal = maxDiscountLimit
}
