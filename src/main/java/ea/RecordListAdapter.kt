/*
 * Binds invite code records from a PagedList into rows of invite_code_record_item, and each row
 * shows the user, mission, reward, status and time.
 */
package ea

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ca.InviteCodeRecord
import com.torlanix.R

/** The rows of one invite records list, loaded page by page. */
class RecordListAdapter : PagedListAdapter<InviteCodeRecord, RecordListAdapter.RecordHolder>(SAME_RECORD) {

    /**
     * Looks up the five text views once per row, so binding never searches the view tree again.
     */
    class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val user: TextView = view.findViewById(R.id.invite_code_record_user)
        val mission: TextView = view.findViewById(R.id.invite_code_record_mission)
        val reward: TextView = view.findViewById(R.id.invite_code_record_reward)
        val status: TextView = view.findViewById(R.id.invite_code_record_status)
        val time: TextView = view.findViewById(R.id.invite_code_record_time)
    }

    /**
     * parent supplies the layout params, but attach is false because RecyclerView adds the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.invite_code_record_item, parent, false))

    override fun onBindViewHolder(holder: RecordHolder, position: Int) {
        // A null item, such as a placeholder that has not loaded yet, returns without setting any
        // text.
        val record = getItem(position) ?: return
        holder.user.text = record.userNameAndPhone
        holder.mission.text = record.mission
        holder.reward.text = record.reward
        holder.status.text = record.status
        // An empty status is set to GONE, which also frees the space it takes.
        holder.status.visibility = if (record.status.isEmpty()) View.GONE else View.VISIBLE
        holder.time.text = record.time
    }

    private companion object {
        val SAME_RECORD = object : DiffUtil.ItemCallback<InviteCodeRecord>() {
            // Both checks use equals, so a record whose fields change counts as a removal plus an
            // insertion.
            override fun areItemsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord) = oldItem == newItem
            override fun areContentsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord) = oldItem == newItem
        }
    }
}
