/*
 * Classifies a push message's target; from needs an exact, case-sensitive name, so null or unknown
 * names give Other.
 */
package push

/** Where a push message leads. */
enum class NotifyTargetType {
    FullUrl,
    HotSaleWeekly,
    Other;

    companion object {
        /** The type named by a message's TargetType, Other when it names none. */
        @JvmStatic
        fun from(name: String?): NotifyTargetType = entries.firstOrNull { it.name == name } ?: Other
    }
}
