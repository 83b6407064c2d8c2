/*
 * Maps the cart's pay types to the app-based payment types by the StatisticsTypeDef each constant
 * holds, looking up either the def itself or its name.
 */
package app.globalization

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

/** The pay types that pay through an app of their own, by their pay type names. */
enum class PaymentType(val statisticsTypeDef: StatisticsTypeDef) {
    GooglePay(StatisticsTypeDef.GooglePay),
    LinePay(StatisticsTypeDef.LinePay),
    JKOPay(StatisticsTypeDef.JKOPay),
    PXPay(StatisticsTypeDef.PXPay),
    PXPayPlus(StatisticsTypeDef.PXPayPlus),
    WeChatPayHK(StatisticsTypeDef.WeChatPayHK);

    /**
     * from() returns the first entry whose def matches, and every entry holds a different def, so
     * at most one matches. A null name returns null before any lookup.
     */
    companion object {
        /** The payment type of the pay type; null for one that pays without an app. */
        @JvmStatic
        fun from(statisticsTypeDef: StatisticsTypeDef): PaymentType? = entries.firstOrNull { it.statisticsTypeDef == statisticsTypeDef }

        /** The payment type of the pay type named typeDef; null for another or an unknown one. */
        @JvmStatic
        fun from(typeDef: String?): PaymentType? = typeDef?.let { StatisticsTypeDef.from(it) }?.let { from(it) }

        @JvmStatic
        fun fromStatisticsTypeDef(statisticsTypeDef: StatisticsTypeDef): PaymentType? = from(statisticsTypeDef)
    }
}
