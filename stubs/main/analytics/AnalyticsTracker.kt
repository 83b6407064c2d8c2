/*
 * Stand-in for the app's crash-report tracker, which forwards to Firebase Crashlytics. That SDK
 * is not part of this build: this stand-in keeps the custom keys and recorded exceptions in memory.
 */
package analytics

class AnalyticsTracker private constructor() {

    /** The crash reporter's custom keys. */
    class Crashlytics {
        val customKeys = HashMap<String, Any>()

        fun setCustomKey(key: String, value: Boolean) {
            customKeys[key] = value
        }
    }

    private val crashlytics = Crashlytics()

    val exceptions = ArrayList<Throwable>()

    fun getCrashlytics(): Crashlytics = crashlytics

    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    fun logException(throwable: Throwable) {
        exceptions += throwable
    }

    /** The breadcrumbs logged, oldest first. */
    val messages = ArrayList<String>()

    fun logMessage(message: String) {
        messages += message
    }

    /** An error shown to the member with its code. */
    fun logError(code: String, throwable: Throwable) {
        messages += code
        exceptions += throwable
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
