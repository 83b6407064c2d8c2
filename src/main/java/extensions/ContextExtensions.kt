/*
 * Gives every Context a layoutInflater, fetched again on each read.
 */
package extensions

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)
