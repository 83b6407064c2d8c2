package textsize

import android.content.res.Resources

/** The text size the user chose for the device. */
object TextSizeHelper {
    fun fontScale(): Float = Resources.getSystem().configuration.fontScale
}
