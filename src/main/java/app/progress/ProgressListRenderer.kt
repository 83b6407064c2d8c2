/*
 * Rebuilds the owner's progress list from ProgressWrapper entries. The first entry fills the
 * latest time and status texts at the top. Every later entry is inflated as its own row and
 * appended, colored by where it sits relative to the first entry flagged isLatestStatus.
 */
package app.progress

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.time.TimeSpanBuilder
import databinding.TradesOrderProgressItemBinding
import design.ColorRes

class ProgressListRenderer(
    private val owner: ProgressView,
) : (List<ProgressWrapper>) -> Unit {
    override fun invoke(trackingList: List<ProgressWrapper>) {
        with(owner) {
            // Cleared first so each call replaces the rows instead of adding to the old ones.
            binding.progressList.removeAllViews()
            // Yields -1 when no entry is flagged; then every row from index 1 on falls into the
            // last color branch below.
            val trackingListIndexOfLatestStatus =
                trackingList.indexOfFirst { it.isLatestStatus }
            trackingList.forEachIndexed { index, wrapper ->
                if (index == 0) {
                    // A null time leaves the previous latest-time text in place rather than
                    // clearing it.
                    wrapper.time?.let { time ->
                        binding.latestTimeText.text =
                            TimeSpanBuilder(time)
                                .apply {
                                    enableDate = false
                                    enableDivider = false
                                    enableWeekDay = true
                                }
                                .toString()
                    }
                    binding.latestStatusText.text = wrapper.mainMessage
                } else {
                    // Inflated without a parent; the row is attached later by addView.
                    val item = TradesOrderProgressItemBinding.inflate(
                        LayoutInflater.from(binding.root.context),
                    )
                    wrapper.time
                        ?.let { time ->
                            item.time.text =
                                TimeSpanBuilder(time)
                                    .apply {
                                        enableDate = false
                                        enableDivider = false
                                        enableWeekDay = true
                                    }
                                    .toString()
                        }
                    item.status.text = wrapper.mainMessage
                    wrapper
                        .subMessage
                        .also { message ->
                            if (message.isBlank()) {
                                item.message.visibility = View.INVISIBLE
                            } else {
                                item.message.visibility = View.VISIBLE
                                item.message.text = message
                            }
                        }
                    // Example: with the flag at index 2, row 1 gets black text, row 2 the
                    // highlight color, and rows 3 on the lighter black.
                    if (index == trackingListIndexOfLatestStatus) {
                        Color.parseColor("#142280")
                            .apply {
                                item.time.setTextColor(this)
                                item.status.setTextColor(this)
                            }
                    } else if (index < trackingListIndexOfLatestStatus) {
                        ContextCompat
                            .getColor(binding.root.context, ColorRes.cms_color_black)
                            .apply {
                                item.time.setTextColor(this)
                                item.status.setTextColor(this)
                            }
                    } else {
                        // 還未到達
                        ContextCompat
                            .getColor(binding.root.context, ColorRes.cms_color_black_735)
                            .apply {
                                // Only the status changes color here; the time keeps the color
                                // from the inflated layout.
                                item.status.setTextColor(this)
                            }
                    }

                    // The last row's arrow is hidden so nothing points past the final step.
                    if (index == trackingList.size - 1) {
                        item.arrow.visibility = View.GONE
                    }
                    binding.progressList.addView(item.root)
                }
            }
        }
    }
}
