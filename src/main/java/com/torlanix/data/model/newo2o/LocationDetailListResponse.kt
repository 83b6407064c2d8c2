package com.torlanix.data.model.newo2o

import coupon.service.CouponLocationDetail

/** The shop's stores of some ids, as it answers them. */
class LocationDetailListResponse(val data: ArrayList<CouponLocationDetail> = arrayListOf())
