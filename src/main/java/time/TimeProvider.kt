/*
 * An injectable clock; get() returns one shared instance that reads the system wall clock.
 */
package time

/** The clock the engine reads. */
fun interface TimeProvider {
    fun currentTimeMillis(): Long

    companion object {
        private val provider = TimeProvider { System.currentTimeMillis() }

        fun get(): TimeProvider = provider
    }
}
