/*
 * Turns text into Base64 of its UTF-8 bytes, and NO_WRAP keeps the result on one line.
 */
package encode

import android.util.Base64

/** Encodes text the way the coupon routes carry an id: Base64 of its UTF-8 bytes, on one line. */
object EncodeUtils {
    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
