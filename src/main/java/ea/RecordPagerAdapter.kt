/*
 * Builds one full-size vertical list for each LiveData of paged records, and keeps each list fed
 * with the pages its LiveData emits.
 */
package ea

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.InviteCodeRecord

/** The invite records' pages, one list each: processing first, then complete. */
class RecordPagerAdapter(
    val context: Context,
    private val lists: List<LiveData<PagedList<InviteCodeRecord>>>,
    private val owner: LifecycleOwner,
) : RecyclerView.Adapter<RecordPagerAdapter.PageHolder>() {

    class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    /**
     * One page per LiveData, in the order given.
     */
    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val list = RecyclerView(parent.context)
        // Each page fills its parent in both directions.
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(parent.context)
        return PageHolder(list)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val records = RecordListAdapter()
        holder.list.adapter = records
        // Observation follows owner's lifecycle: new PagedLists are submitted while it is active,
        // and the observer is removed when it is destroyed.
        lists[position].observe(owner) { records.submitList(it) }
    }
}
