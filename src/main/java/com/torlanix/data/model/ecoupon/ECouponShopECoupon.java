/*
 * Pairs a shop id with that shop's ECouponDetail entries.
 */
package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/** The e-coupons of one shop. */
public class ECouponShopECoupon {
    public long ShopId;
    public ArrayList<ECouponDetail> ECouponList;
}
