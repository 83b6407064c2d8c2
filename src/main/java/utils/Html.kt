package utils

import androidx.core.text.HtmlCompat

/** The text of an HTML string, its tags read and its entities decoded; null as empty. */
fun String?.asHtml(): String = HtmlCompat.fromHtml(orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
