/*
 * Has a single constant, so name() only ever gives "regularColor".
 */
package theme

/** Theme colour keys of the member zone's surfaces, as the shop's theme names them. */
enum class ThemeColorType {
    regularColor,
}
