package com.torlanix.data.model.apiresponse

/**
 * Return codes of the shop's API: API0001 success, API0003 success with a notice, API0009 not
 * available, API2001 the member was already referred; a code the app does not know is Unknown.
 */
enum class ReturnCode {
    API0001,
    API0002,
    API0003,
    API0009,
    API2001,
    Unknown;

    companion object {
        @JvmStatic
        fun from(code: String?): ReturnCode = entries.firstOrNull { it.name == code } ?: Unknown
    }
}
