package com.torlanix.module.coupon.uiv2.main

/** A coupon list call the shop answered with code, not "API0001". */
class CouponV2Exception(val code: String?) : Exception("coupon list answered $code")
