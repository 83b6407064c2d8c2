/*
 * Shows one activity's detail. onCreate inflates the page, then loads the detail in the lifecycle
 * scope and fills in the toolbar, title, period and text, so the load is cancelled if the screen
 * is destroyed first.
 */
package com.torlanix.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.time.TimeRangeFormatter
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/** The page of one of the shop's activities (events): its title, period and text, for the id the drawer gives. */
class ActivityDetailActivity : NyBaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drawer_page_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val title = findViewById<TextView>(R.id.drawer_page_title)
        lifecycleScope.launch {
            try {
                // A missing activityId extra requests id 0.
                val detail = ApiClientProvider.getApi().getActivityDetail(intent.getIntExtra("activityId", 0))
                setToolbarTitle(detail.title)
                title.text = detail.title
                findViewById<TextView>(R.id.drawer_page_subtitle).text = TimeRangeFormatter.formatTimeRange(
                    this@ActivityDetailActivity, detail.startDateTime, detail.endDateTime, "", detail.isAllDay,
                )
                findViewById<TextView>(R.id.drawer_page_content).text = detail.content
            } catch (e: Exception) {
                // Any failure, from the request or the formatting, is reported. Only the title
                // then shows the failure text; the subtitle and content stay empty.
                ErrorReporter.report(e)
                title.setText(R.string.drawer_page_load_failed)
            }
        }
    }

    /**
     * Up closes this screen rather than navigating to a parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
