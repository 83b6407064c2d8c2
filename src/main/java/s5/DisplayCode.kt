/*
 * Joins the platform name, the page code, and the group followed by the code with dashes; group
 * "201" and code "01" for BFF on SalePageList give BFF-SPL-20101.
 */
package s5

/** The codes a failure is shown to the user with: where it came from, its group and number, and the page it happened on. */
object DisplayCode {
    enum class Platform { BFF, App }

    enum class Page(val code: String) { SalePageList("SPL") }

    /** The code shown, e.g. BFF-SPL-20101. */
    @JvmStatic
    fun createDisplayCode(platform: Platform, group: String, code: String, page: Page): String = "${platform.name}-${page.code}-$group$code"
}
