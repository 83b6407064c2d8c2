package image

/** Helpers for the image addresses and texts the shop sends. */
object ImageUrlHelper {

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
