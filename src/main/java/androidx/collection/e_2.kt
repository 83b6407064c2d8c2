package androidx.collection

/** The app's index stepping (not androidx.collection's). */
object e_2 {
    /** Hands on the index moved by step. */
    @JvmStatic
    fun a(index: Int, step: Int, onIndexChanged: (Int) -> Unit) = onIndexChanged(index + step)
}
