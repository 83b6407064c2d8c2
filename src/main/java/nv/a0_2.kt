package nv

/** Card code checks. */
object a0_2 {
    /** Whether code is a mobile barcode carrier ("/" and seven characters), which only Taiwan's server serves. */
    @JvmStatic
    fun K(code: String): Boolean = Regex("^/[0-9A-Z.+-]{7}$").matches(code)
}
