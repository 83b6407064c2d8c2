/*
 * Describes one preview entry by its items, view type class and key.
 */
package shoppingcart.model

import kotlin.reflect.KClass

interface PreviewItemInfo {
    val items: ArrayList<Any>
    val viewType: KClass<*>
    val key: String
}
