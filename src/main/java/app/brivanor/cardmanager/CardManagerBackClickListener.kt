/*
 * Click listener that ignores the clicked view and passes every click to the activity's
 * handleBackClick.
 */
package app.brivanor.cardmanager

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class CardManagerBackClickListener(
    private val activity: MemberCardManagerActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.handleBackClick()
    }
}
