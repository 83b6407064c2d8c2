package coupon.service

/** A store a coupon is used at, as the store lists give it. */
typealias CouponLocationDetail = com.torlanix.data.model.newo2o.LocationListDataList
