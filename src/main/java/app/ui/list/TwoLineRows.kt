package app.ui.list

import android.content.Context
import android.widget.SimpleAdapter

/** A list's rows, each a title with a text below it, as Android's two-line list item shows them. */
fun twoLineRows(context: Context, rows: List<Pair<String, String>>): SimpleAdapter =
    SimpleAdapter(
        context,
        rows.map { mapOf("title" to it.first, "text" to it.second) },
        android.R.layout.simple_list_item_2,
        arrayOf("title", "text"),
        intArrayOf(android.R.id.text1, android.R.id.text2),
    )
