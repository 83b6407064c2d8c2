/*
 * Holds an app id, which may be null, and a key, and its getters return both unchanged.
 */
package configdata

/** The shop's TapPay app, from its "TapPay" third-party SDK setting. */
class TapPayConfig(private val id: Int?, private val key: String) {
    fun appId(): Int? = id

    fun appKey(): String = key
}
