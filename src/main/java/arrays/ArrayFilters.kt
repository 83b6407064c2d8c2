/*
 * Exposes Kotlin's filterNotNull to Java as a static method.
 */
package arrays

object ArrayFilters {
    /** The elements of array that are not null, in order. */
    @JvmStatic
    fun <T : Any> filterNotNull(array: Array<T?>): List<T> = array.filterNotNull()
}
