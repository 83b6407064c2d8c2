package com.torlanix.data.model.ecoupon.v2

/** What the member does with a coupon on its page: collect it, use it, or only look at it. */
enum class CouponActType { Collect, Use, View }

/** How a store checks a coupon used there: by its barcode, or by a code the cashier keys in. */
enum class CouponVerificationType { Barcode, Code }
