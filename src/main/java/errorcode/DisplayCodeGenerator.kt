/*
 * Joins an error's parts into one code, with the page placed before the API code.
 */
package errorcode

/**
 * The code shown with an error: where it failed (the host), the API's code, a detail code and the
 * page, as "<host>-<page>-<apiCode>-<detail>" for the shop's support to trace.
 */
object DisplayCodeGenerator {
    enum class Host(val code: String) { ApiServer("A"), App("P") }

    enum class Page(val code: String) { BrivaNor("BN") }

    /**
     * For example, App, "004", "09" and BrivaNor give "P-BN-004-09", and the parts are joined
     * without padding.
     */
    @JvmStatic
    fun generate(host: Host, apiCode: String, detailCode: String, page: Page): String = "${host.code}-${page.code}-$apiCode-$detailCode"
}
