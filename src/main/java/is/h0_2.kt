package `is`

/** Number text of the app's hash states. */
object h0_2 {
    /** The 64-bit word as an unsigned number in this radix. */
    @JvmStatic
    fun b(radix: Int, value: Long): String = java.lang.Long.toUnsignedString(value, radix)
}
