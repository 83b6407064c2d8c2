package androidx.media3.common

/** Runs the app's lambdas for the Java adapters that hand them on. */
object i2_2 {
    /** mapper's answer to arg, once value (named valueName) is checked to be there; mapperName names the mapper. */
    @JvmStatic
    fun a(mapper: (Any?) -> Any?, mapperName: String, value: Any?, valueName: String, arg: Any?): Any? {
        requireNotNull(value) { "$valueName of $mapperName is null" }
        return mapper(arg)
    }
}
