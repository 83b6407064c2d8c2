/*
 * Supplies tab titles to a TabLayoutMediator and reads the strings through the pager adapter's
 * context. The mediator calls onConfigureTab for each tab position when it links the tabs to the
 * pager.
 */
package ba

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ea.RecordPagerAdapter
import app.handlers.StringResources

internal class RecordTabConfigurator(
    private val adapter: RecordPagerAdapter
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The first tab lists processing records, every other tab completed ones
        tab.text = when (position) {
            0 -> adapter.context.getString(StringResources.invite_code_record_processing_list_title)
            else -> adapter.context.getString(StringResources.invite_code_record_complete_list_title)
        }
    }

}
