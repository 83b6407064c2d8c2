package app.coupon.presenter

/** A step of the coupon products page's loads that answers with a Single (MemberCollectionLambda). */
interface VoidCallback : (Any?) -> Any?
