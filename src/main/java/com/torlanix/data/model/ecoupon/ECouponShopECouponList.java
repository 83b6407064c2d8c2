/*
 * Wraps the per-shop groups, each ECouponShopECoupon holding one shop's ECouponDetail list.
 */
package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/** E-coupons by shop, as the main screen keeps those it offered. */
public class ECouponShopECouponList {
    public ArrayList<ECouponShopECoupon> ShopECouponList;
}
