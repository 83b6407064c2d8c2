/*
 * A Builder sets the route's name and optional bundle, and open then navigates to that route.
 */
package navigator

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouterHelper

/** A route of the app by its name, with the arguments its screen reads. */
class Route private constructor(private val name: String, private val bundle: Bundle?) {
    class Builder(private val name: String) {
        @JvmField var bundle: Bundle? = null

        fun build() = Route(name, bundle)
    }

    fun open(context: Context) {
        // putAll adds the bundle's entries to the route's existing extras, and a null bundle opens
        // the route with no extras added.
        RouterHelper.build(name).also { meta -> bundle?.let { meta.extras.putAll(it) } }.navigate(context, null)
    }
}
