package com.torlanix.module.coupon.uiv2.take

/** Where the store choice stands: its list as first shown. */
enum class ScreenState { Initial }
