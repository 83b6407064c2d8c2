package web

/** Addresses of the shop's web pages. */
object JsonSerializers {
    /** The page of staff board work id on the shop's site at domain, in language lang. */
    @JvmStatic
    fun buildUrl(domain: String, id: String, lang: String): String = "https://$domain/$lang/StaffBoard/Detail/$id"
}
