package common

import android.view.View
import kotlin.properties.ReadOnlyProperty
import util.ViewFinder

/** The view of id in view, looked up when first read. */
fun <T : View> bindView(id: Int, view: View): ReadOnlyProperty<Any?, T> = ViewFinder.bindView(id, view)
