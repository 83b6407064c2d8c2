package nv

/** Text comparisons of the app's lists. */
object w_2 {
    /** Whether a and b are the same text, ignoring case when ignoreCase. */
    @JvmStatic
    fun r(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
