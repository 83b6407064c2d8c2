package app.coupon.offlineuse

/** Whether the store-use page is loading. */
enum class CouponOfflineUseState { Loading, FinishLoading }
