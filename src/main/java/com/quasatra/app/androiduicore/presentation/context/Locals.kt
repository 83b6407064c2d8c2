/*
 * Declares the composition locals that carry page-wide values down to design-cloud elements, with
 * getter aliases under explicit JVM names for Java callers. The static locals suit values set once
 * per screen. The dynamic-list and style-layout locals use compositionLocalOf, so a change
 * recomposes only the places that read them. IconFontFamily pairs the icon typeface with the
 * current text scale, so icons scale with text.
 */
package com.quasatra.app.androiduicore.presentation.context

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily
import com.quasatra.app.androiduicore.ui.element.DCElementUI
import com.quasatra.app.morpheus.core.AppGlobal
import kotlinx.serialization.json.JsonArray

/** The app's engine state, for the elements of a page. */
val LocalAppGlobal = staticCompositionLocalOf<AppGlobal> { error("no design-cloud app is provided") }
/**
 * Returns the local itself rather than its current value; callers still read .current inside a
 * composition.
 */
@get:JvmName("localAppGlobalAlias")
val localAppGlobal get() = LocalAppGlobal

/** Inside a dynamic list: the list's data and the index of the item drawn. */
data class DynamicListContent(
    val list: JsonArray? = null,
    val elementIndex: Int? = null,
)

/**
 * The default has no list and no index, which is the value outside any dynamic list.
 */
val LocalDynamicListContent = compositionLocalOf { DynamicListContent() }
@get:JvmName("localDynamicListContentAlias")
val localDynamicListContent get() = LocalDynamicListContent

@Composable
fun DynamicListContextProvider(value: DynamicListContent, content: @Composable () -> Unit) {
    // Only content sees value; everything outside reads the enclosing provider's value or the
    // default.
    CompositionLocalProvider(LocalDynamicListContent provides value, content = content)
}

@get:JvmName("localSlotContentAlias")
val localSlotContent get() = LocalSlotContent

/** Draws the UI of an element's info around its children. */
val LocalElementUIContent = staticCompositionLocalOf { DCElementUI }
@get:JvmName("localElementUIContentAlias")
val localElementUIContent get() = LocalElementUIContent

/** The font of the pages' icons, scaled as the app's text is. */
class IconFontFamily(val fontFamily: FontFamily, val fontScale: Float) {
    companion object {
        /** The icon glyphs' family given, at the text size the user chose. */
        fun create(fontFamily: FontFamily, iconFonts: List<Typeface>): IconFontFamily =
            if (iconFonts.isEmpty()) IconFontFamily(fontFamily, textsize.TextSizeHelper.fontScale()) else create(textsize.TextSizeHelper.fontScale(), iconFonts)

        /**
         * Only the first typeface is used, and an empty list gives FontFamily.Default. For
         * example, two typefaces at scale 1.3 give a family of the first one, with fontScale 1.3.
         */
        fun create(fontScale: Float, iconFonts: List<Typeface>): IconFontFamily = IconFontFamily(
            iconFonts.firstOrNull()?.let { FontFamily(androidx.compose.ui.text.font.Typeface(it)) } ?: FontFamily.Default,
            fontScale,
        )
    }
}

/**
 * Null by default, so readers must handle the case where no provider is set.
 */
val LocalIconFontFamily = staticCompositionLocalOf<IconFontFamily?> { null }

/** The layout an element's style asks of it: its type, justify and items values, and whether it fills the line. */
data class DCStyleLayoutContext(
    val fromElementType: String? = null,
    val justify: String? = null,
    val items: String? = null,
    val isBoxBlockLine: Boolean = false,
)

/**
 * Defaults to no element type, no justify or items value, and not a box block line.
 */
val LocalDCStyleLayoutContext = compositionLocalOf { DCStyleLayoutContext() }
