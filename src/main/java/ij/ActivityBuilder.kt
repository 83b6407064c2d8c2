/*
 * Collects start options as mutable properties; flags change only through flags(), which replaces
 * them, or addFlags, which ORs more bits in.
 */
package ij

/** How a route starts its activity: intent flags, transition animations and request code (-1 for none). */
class ActivityBuilder {
    var flags: Int = 0
        private set

    var enterAnim: Int = 0

    var exitAnim: Int = 0

    var requestCode: Int = -1

    fun flags(flags: Int) {
        this.flags = flags
    }

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }
}
