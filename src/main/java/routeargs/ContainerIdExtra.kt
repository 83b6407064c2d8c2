/*
 * Sets the fragment container id on a route's info when invoked.
 */
package routeargs

import cj.InfoBuilder

/** Puts a fragment route's fragment in the view of this id. */
class ContainerIdExtra(private val containerId: Int) : (InfoBuilder) -> Unit {
    /**
     * The label is needed because inside the lambda, containerId names the builder's field.
     */
    override fun invoke(info: InfoBuilder) = info.fragment { containerId = this@ContainerIdExtra.containerId }
}

/** [ContainerIdExtra] under the name the card bind page's links give it. */
typealias FragmentContainerArgs = ContainerIdExtra
