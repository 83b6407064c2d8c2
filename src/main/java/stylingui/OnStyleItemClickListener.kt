/*
 * A single-method callback, usable as a Kotlin lambda, that receives the tapped work.
 */
package stylingui

import stylingdata.StyleItem

/** Told of a tap on a staff board work. */
fun interface OnStyleItemClickListener {
    fun onStyleItemClick(item: StyleItem)
}
