package encoding

import encode.EncodeUtils

/** The ids the coupon routes carry, encoded as they carry them. */
object JsonSerializers {
    /** id as the coupon routes carry it (EncodeUtils.encode). */
    @JvmStatic
    fun encodeId(id: String): String = EncodeUtils.encode(id)
}
