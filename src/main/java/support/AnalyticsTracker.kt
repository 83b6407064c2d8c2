/*
 * Keeps one process-wide map from user property names to values, and the map is exposed for
 * readers. setProperty overwrites the value when the name already exists.
 */
package support

/** The analytics user properties of the app's session, such as the promotion a user looks at. */
class AnalyticsTracker private constructor() {
    val properties = HashMap<String, String>()

    fun setProperty(name: String, value: String) {
        properties[name] = value
    }

    companion object {
        /**
         * Created eagerly when the companion is initialised.
         */
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
