/*
 * Builds a home block of recommended info module items in a plain vertical LinearLayout. When the
 * view exists it asks InfoModuleComponentHolder's component for the items. A failure is reported
 * and treated as none, and with none the block stays empty with no heading. Otherwise a bold
 * heading and one text row per item are added, and each row opens InfoModuleDetailActivity with
 * the item's type, id and title as extras.
 */
package com.torlanix.module.infomodule.ui.home

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.infomodule.di.InfoModuleComponentHolder
import com.torlanix.R
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailActivity
import kotlinx.coroutines.launch
import navigator.InfoModuleDetailArgumentProvider
import reporting.ErrorReporter

/** A home's info module block: the newest article, album and video, each opening its detail; nothing when there are none. */
class InfoModuleRecommendFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rows = view as LinearLayout
        viewLifecycleOwner.lifecycleScope.launch {
            val items = try {
                InfoModuleComponentHolder.component.recommendItems()
            } catch (e: Exception) {
                ErrorReporter.report(e)
                emptyList()
            }
            // Returning before the heading leaves the block with no children at all when there is
            // nothing to recommend.
            if (items.isEmpty()) return@launch
            rows.addView(TextView(requireContext()).apply {
                setText(R.string.info_module_recommend)
                setTypeface(typeface, Typeface.BOLD)
                // These paddings are raw pixels, not density-independent units.
                setPadding(24, 24, 24, 8)
            })
            items.forEach { item ->
                rows.addView(TextView(requireContext()).apply {
                    // The title and summary fill the row format string's two arguments.
                    text = getString(R.string.info_module_recommend_row, item.title, item.summary)
                    setPadding(24, 8, 24, 8)
                    setOnClickListener {
                        // The same argument provider as the list screen packs the type, id and
                        // title into the extras.
                        val extras = InfoModuleDetailArgumentProvider(item.type, item.id, item.title).bundle
                        startActivity(Intent(requireContext(), InfoModuleDetailActivity::class.java).putExtras(extras))
                    }
                })
            }
        }
    }
}
