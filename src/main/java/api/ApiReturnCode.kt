/*
 * Maps the string return codes of API answers to enum constants by exact name match; from gives
 * Unknown for null, differently cased or unlisted codes, so callers never get null.
 */
package api

/**
 * Return codes of the shop's API: API0001 success, API0003 success with a notice, API0009 not
 * available, API2001 the member was already referred; a code the app does not know is Unknown.
 */
enum class ApiReturnCode {
    API0001,
    API0002,
    API0003,
    API0009,
    API2001,
    // The cart's and checkout's: API0006 a payment that failed, API0007 one refused with a message;
    // API5011 a calculated cart, API5012 one that can't be checked out (with its message), API5015
    // no item may be checked out in this period, API5019 a cart that changed (a notice to confirm);
    // API5101 items went into the cart, API5109 and API5110 they didn't (with messages).
    API0006,
    API0007,
    API5011,
    API5012,
    API5015,
    API5019,
    API5101,
    API5109,
    API5110,
    Unknown;

    companion object {
        /**
         * A linear scan over entries: from("API5101") gives API5101, while from("api5101") gives
         * Unknown.
         */
        @JvmStatic
        fun from(code: String?): ApiReturnCode = entries.firstOrNull { it.name == code } ?: Unknown
    }
}
