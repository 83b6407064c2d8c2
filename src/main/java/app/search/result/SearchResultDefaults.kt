/*
 * Declares an object with no members and no state.
 */
package app.search.result

object SearchResultDefaults {
}
