/*
 * Wraps one delivery period length, in days, set once in the constructor and read through
 * getPeriodDays.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** A regular order's delivery period: every so many days. */
public class SelectedDeliveryPeriod {
    private int periodDays;

    public SelectedDeliveryPeriod(int periodDays) {
        this.periodDays = periodDays;
    }

    public int getPeriodDays() { return periodDays; }
}
