package app.webapi.continuation

/** The shop's member record (api/member/info): its return code and the member's data. */
class ChinaMemberObject(val returnCode: String? = null, val data: Data? = null) {
    /** The member: id, code, name, phone and email. */
    data class Data(
        val MemberId: Long = 0,
        val MemberCode: String? = null,
        val FullName: String? = null,
        val CellPhone: String? = null,
        val Email: String? = null,
    )
}
