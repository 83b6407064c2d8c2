/*
 * ECouponLinkFactory places each constant's path after the site's base address.
 */
package vn

/** The pages of the shop's web site a share link can point at, by their path. */
enum class ECouponLinkType(val path: String) {
    SalePage("SalePage/Index"),
    ECouponDetail("ECoupon/Detail"),
    CmsCustomPage("Page"),
}
