/*
 * Builds a one-entry Bundle: a("title", "Sale") holds the String "Sale" under "title".
 */
package androidx.compose.ui.graphics.colorspace

import android.os.Bundle
import androidx.core.os.bundleOf

/** The app's argument helper under this name: [a] makes a screen's arguments of one text. */
object a_2 {
    @JvmStatic
    fun a(key: String, value: String): Bundle = bundleOf(key to value)
}
