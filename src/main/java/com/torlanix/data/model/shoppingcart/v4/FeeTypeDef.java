/*
 * Each constant carries its own name as value; from() compares exactly, case included, so "free"
 * or null gives null and callers must handle that.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** How a delivery type's fee is charged. */
public enum FeeTypeDef {
    Fixed("Fixed"),
    Free("Free"),
    WeightBilling("WeightBilling");

    private final String value;

    FeeTypeDef(String value) {
        this.value = value;
    }

    public String getValue() { return value; }

    /** The fee type of a type def, or null for none or an unknown one. */
    public static FeeTypeDef from(String typeDef) {
        for (FeeTypeDef type : values()) {
            if (type.value.equals(typeDef)) return type;
        }
        return null;
    }
}
