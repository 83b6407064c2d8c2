/*
 * Every field has a default, so a missing value reads as 0 or an empty list.
 */
package app.brivanor

/** The shop's password rules: the length it accepts and the rules it states. */
data class PasswordRegexSetting(val data: Data = Data()) {
    data class Data(
        val minNumber: Int = 0,
        val maxNumber: Int = 0,
        val description: List<String> = emptyList(),
    )
}
