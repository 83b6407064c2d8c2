/*
 * getName gives Java callers each kind's constant name as text.
 */
package memberinfo

/** The kind of VIP membership a shop runs. */
enum class VipType {
    Vip, LocationVip;

    fun getName(): String = name
}
