/*
 * All is the only filter, and its value is "all".
 */
package navigation

/** Which trades the trades history lists, by the value its page takes. */
enum class TradesHistoryFilter(val value: String) {
    All("all"),
}
