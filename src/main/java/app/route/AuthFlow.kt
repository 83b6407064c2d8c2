/*
 * Maps flow name strings to constants; from and find both compare the input against each
 * constant's value and fall back to Unknown when none matches.
 */
package app.route

enum class AuthFlow(val value: String) {
    Register("Register"),
    CellPhoneVerify("CellPhoneVerify"),
    ResetPassword("ResetPassword"),
    BindPhone("BindPhone"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(value: String): AuthFlow {
            return find(value)
        }

        fun find(value: String): AuthFlow {
            return values().find { it.value == value } ?: Unknown
        }
    }
}
