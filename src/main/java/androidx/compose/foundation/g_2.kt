/*
 * An Int hashes to itself, so a(3, 7, 31) is (3 + 7) * 31 = 310.
 */
package androidx.compose.foundation

/** The app's hash helper under this name: [a] folds a value into a hash with a multiplier. */
object g_2 {
    @JvmStatic
    fun a(value: Int, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier
}
