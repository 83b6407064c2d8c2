/*
 * Maps the shop's pay type names to constants. Each constant carries its name as value, spelled
 * exactly as the constant. from looks a name up and gives null when no constant matches.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The pay types by the name the shop gives them. */
public enum StatisticsTypeDef {
    CreditCardOnce("CreditCardOnce"),
    CreditCardInstallment("CreditCardInstallment"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    FreeOfCharge("FreeOfCharge"),
    GooglePay("GooglePay"),
    LinePay("LinePay"),
    JKOPay("JKOPay"),
    PXPay("PXPay"),
    PXPayPlus("PXPayPlus"),
    WeChatPayHK("WeChatPayHK");

    /**
     * Holds the exact text matched by from; it is compared case-sensitively.
     */
    private final String value;

    StatisticsTypeDef(String value) {
        this.value = value;
    }

    public String getValue() { return value; }

    /** The pay type named value; null for a name the app does not know. */
    public static StatisticsTypeDef from(String value) {
        // The lookup is a linear scan over values(). For example, "ATM" returns ATM, while "atm"
        // or a new pay type name returns null.
        for (StatisticsTypeDef type : values()) {
            // Comparing type.value.equals(value) means a null argument matches nothing, so
            // from(null) returns null instead of throwing.
            if (type.value.equals(value)) return type;
        }
        return null;
    }
}
