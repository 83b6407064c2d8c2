/*
 * Hooks letting product card holders reset and rebind grid views.
 */
package app.cms.holder

interface ProductCardLifecycle {
    fun detach()
    fun attach()
}
