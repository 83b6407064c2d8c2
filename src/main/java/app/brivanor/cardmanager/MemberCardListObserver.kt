/*
 * Replaces the adapter's items with each new list and redraws every row; when the adapter state
 * holds no adapter, the list is dropped.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class MemberCardListObserver(
    private val fragment: MemberCardManagerFragment
) : (List<MemberCardItem>) -> Unit {
    override fun invoke(newList: List<MemberCardItem>) {
        fragment.adapterState.value?.apply {
            items = newList
            notifyDataSetChanged()
        }
    }
}
