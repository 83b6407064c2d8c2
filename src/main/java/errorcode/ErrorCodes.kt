/*
 * Joins an error's feature, domain and codes into one code separated by dashes.
 */
package errorcode

/** The codes the app shows for an error: the feature, where it failed, the call and the cause. */
object ErrorCodes {
    /**
     * ApiServer gives "AS", so build(ApiServer, "001", "2", CouponV2) is "CV-AS-001-2", with the
     * codes unpadded.
     */
    enum class Domain(val code: String) { ECoupon("EC"), ApiServer("AS") }

    enum class Feature(val code: String) { CouponV2("CV") }

    /** E.g. CV-EC-004-09: coupons v2, the e-coupon calls, call 004, cause 09. */
    @JvmStatic
    fun build(domain: Domain, apiCode: String, subCode: String, feature: Feature): String = "${feature.code}-${domain.code}-$apiCode-$subCode"
}
