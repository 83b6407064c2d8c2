package app.customservice

import android.view.View
import app.navigation.UrlRoute
import json.JsonSerializers

class LineCodeClickListener(
    private val lineCode: String,
    private val holder: CustomServiceViewHolder
) : View.OnClickListener {
    /**
     * Opens the Line profile for lineCode; the code is placed in the URL path without any
     * escaping.
     */
    override fun onClick(view: View) {
        // The shared serializer is read but its value is not used here.
        JsonSerializers.gson
        "https://line.naver.jp/ti/p/$lineCode"
            .run(::UrlRoute)
            .navigate(holder.context)
    }
}
