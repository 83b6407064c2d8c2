package com.torlanix.data.model.shopapp.home

/** An e-coupon a home shows: its id, name and label (e.g. "Coupon"). */
data class ECoupon(val id: Long, val name: String?, val label: String?)
