/*
 * Reacts to any ForgetCardListStability value by building a PopStack fragment transaction tagged
 * MemberCardManagerFragment and committing it against the activity; the value's contents are never
 * read.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import app.brivanor.forgetcard.ForgetCardListStability
import transaction.FragmentTransactionBuilder

class ActivityPopStackLambda(private val activity: MemberCardManagerActivity) : (ForgetCardListStability) -> Unit {
    override fun invoke(state: ForgetCardListStability) {
        FragmentTransactionBuilder().apply {
            this.type = FragmentTransactionBuilder.Type.PopStack
            this.tag = "MemberCardManagerFragment"
        }.commit(activity)
    }
}
