/*
 * Re-exports the filter panel's holder and effect types in this package.
 */
package filterstate

/** A filter sheet's rows and what they come to: the filter panel's holder and effect. */
typealias FilterStateHolder = filterpanel.FilterStateHolder

typealias FilterEffect = filterpanel.FilterEffect
