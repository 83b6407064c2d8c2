/*
 * A plain Java answer read through getters. No constructor or setter assigns anything, so datum
 * and the button name stay null unless reflection fills them.
 */
package com.torlanix.data.model.brivanor;

/** The shop's VIP settings for its location members: the label of the button that binds a store member. */
public class VipShopInfo {
    private String returnCode;
    private Datum datum;

    public String getReturnCode() {
        return returnCode;
    }

    public Datum getDatum() {
        return datum;
    }

    public static class Datum {
        private String locationBindingButtonName;

        public String getLocationBindingButtonName() {
            return locationBindingButtonName;
        }
    }
}
