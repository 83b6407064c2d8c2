/*
 * One row per member copy: MemberECouponId identifies the copy and Status gives its state. The
 * dated fields record when it was collected, when it was used and its own use window.
 */
package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

/** One copy of an e-coupon the member holds. Status: Collected, Used or Refunded. */
public class ECouponStatusList {
    public long MemberECouponId;
    public String Status;
    public String Code;
    public String PurchaseType;
    public TorlanixDate CollectedDateTime;
    public TorlanixDate UsedDateTime;
    /** When this copy may be used: a coupon of relative dates counts it from collecting. */
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
}
