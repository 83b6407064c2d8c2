/*
 * Wraps the chosen delivery count, set once. The field and getter spell it maxDeliverCount, unlike
 * RegularPurchase's maxDeliveryCount.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** How many times a regular order is delivered. */
public class SelectedMaxDeliveryCount {
    private int maxDeliverCount;

    public SelectedMaxDeliveryCount(int maxDeliverCount) {
        this.maxDeliverCount = maxDeliverCount;
    }

    public int getMaxDeliverCount() { return maxDeliverCount; }
}
