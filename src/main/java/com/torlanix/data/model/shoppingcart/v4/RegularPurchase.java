/*
 * Holds a regular order's options and choices. The offered periods and the chosen period share the
 * SelectedDeliveryPeriod type. The upper delivery count is a plain int, while the chosen count is
 * wrapped in SelectedMaxDeliveryCount. Only the two choices have setters.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * A regular order's choices: the delivery periods offered and the one chosen, and how many times
 * it may be delivered with the number chosen.
 */
public class RegularPurchase {
    /**
     * The chosen period is an object of the same type as these entries, so a caller can store an
     * entry from this list as the selection.
     */
    private List<SelectedDeliveryPeriod> deliveryPeriodList;
    private SelectedDeliveryPeriod selectedDeliveryPeriod;
    /**
     * The setters store any count without comparing it to this bound; keeping the choice within it
     * is up to callers.
     */
    private int maxDeliveryCount;
    private SelectedMaxDeliveryCount selectedMaxDeliveryCount;

    public List<SelectedDeliveryPeriod> getDeliveryPeriodList() { return deliveryPeriodList; }
    public SelectedDeliveryPeriod getSelectedDeliveryPeriod() { return selectedDeliveryPeriod; }
    public void setSelectedDeliveryPeriod(SelectedDeliveryPeriod period) { this.selectedDeliveryPeriod = period; }
    public int getMaxDeliveryCount() { return maxDeliveryCount; }
    public SelectedMaxDeliveryCount getSelectedMaxDeliveryCount() { return selectedMaxDeliveryCount; }
    public void setSelectedMaxDeliveryCount(SelectedMaxDeliveryCount count) { this.selectedMaxDeliveryCount = count; }
}
