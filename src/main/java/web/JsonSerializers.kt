package web

/** Addresses of the shop's web pages. */
object JsonSerializers {
    /** The staff board's list page on the shop's site at host, in language lang (the site's own when null). */
    @JvmStatic
    fun getStaffBoardListUrl(host: String, lang: String?): String =
        host.removeSuffix("/") + (if (lang.isNullOrEmpty()) "" else "/$lang") + "/StaffBoard/List"

    /** The page of staff board work id on the shop's site at domain, in language lang. */
    @JvmStatic
    fun buildUrl(domain: String, id: String, lang: String): String = "https://$domain/$lang/StaffBoard/Detail/$id"
}
