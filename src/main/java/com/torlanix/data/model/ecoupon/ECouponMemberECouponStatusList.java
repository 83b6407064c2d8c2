/*
 * Holds, for one e-coupon id, the member's copies of it as ECouponStatusList rows together with an
 * exchange location.
 */
package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/** The member's copies of one e-coupon: collected, used or refunded, newest first. */
public class ECouponMemberECouponStatusList {
    public long ECouponId;
    public Integer ExchangeLocationId;
    public ArrayList<ECouponStatusList> List = new ArrayList<>();
}
