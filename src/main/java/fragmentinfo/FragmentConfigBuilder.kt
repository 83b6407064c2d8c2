/*
 * Wraps a router FragmentBuilder so that its tag and back stack flag read and write as properties.
 */
package fragmentinfo

import com.torlanix.nineyirouter.RouteOptions

/** A fragment route's config: the fragment's tag, and whether back closes it again. */
class FragmentConfigBuilder(private val options: RouteOptions.FragmentBuilder) {
    enum class FragmentBackStackMode { Replace, AddStack }

    /**
     * Both tag and fragmentClassName read and write options.fragmentTag.
     */
    var tag: String?
        get() = options.fragmentTag
        set(value) { options.fragmentTag = value }

    /** The name the fragment is found by: its tag. */
    var fragmentClassName: String?
        get() = tag
        set(value) { tag = value }

    /**
     * AddStack sets addToBackStack to true, and Replace sets it to false.
     */
    var backStackMode: FragmentBackStackMode
        get() = if (options.addToBackStack) FragmentBackStackMode.AddStack else FragmentBackStackMode.Replace
        set(value) { options.addToBackStack = value == FragmentBackStackMode.AddStack }
}
