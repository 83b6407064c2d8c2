package api

/** Return codes of the shop's API; a code the app does not know is Unknown. */
enum class ApiReturnCode {
    API0001,
    API0002,
    API0003,
    API2001,
    Unknown;

    companion object {
        @JvmStatic
        fun from(code: String?): ApiReturnCode = entries.firstOrNull { it.name == code } ?: Unknown
    }
}
