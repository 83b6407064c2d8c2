package s5

/** The API failure kinds under the name the coupon selector uses. */
typealias ApiErrorHandler = apierror.ApiErrorHandler
