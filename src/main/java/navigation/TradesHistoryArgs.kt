/*
 * Only the Builder can create these args, each carrying one filter.
 */
package navigation

/** The trades history's arguments. */
class TradesHistoryArgs private constructor(val filter: TradesHistoryFilter) {
    class Builder(val filter: TradesHistoryFilter) {
        fun build() = TradesHistoryArgs(filter)
    }
}
