/*
 * Handles employee referral data from a subscription and feeds it into MainActivity's action
 * queue. A non-null result can save the referral code and source, put codeData on
 * ActionController, queue an EmployeeReferralCode action, advance the queue and clear the
 * pending-referral fields on ReferralPreferences. An error only sets tradesChecked and advances
 * the queue.
 */
package com.torlanix

import com.torlanix.ActionController.ActionType
import g5.BaseSubscriber
import nm.EmployeeReferralData
import pn.ReferralRecorder
import app.globalization.ReferralPreferences

class ActionDataSubscriber(
    @JvmField val activity: MainActivity,
    @JvmField val viewModel: ReferralPreferences,
) : BaseSubscriber<EmployeeReferralData?>() {

    override fun onNext(data: EmployeeReferralData?) {
        // A null result sets no flag and triggers no dispatch, unlike onError.
        if (data != null) {
            // The code and source are saved only when both are non-empty, but the action is queued
            // either way.
            if (data.referralCode.isNotEmpty() && data.referralSource.isNotEmpty()) {
                with(ReferralRecorder(activity)) {
                    saveReferralCode(data.referralCode)
                    saveReferralSource(data.referralSource)
                }
            }
            activity.actionController.tradesChecked = true
            ActionController.referralCode = data.codeData
            activity.actionController.addAction(ActionType.EmployeeReferralCode)
            activity.actionController.dispatchNext()
            viewModel.hasPendingReferral = false
            viewModel.pendingReferralId = -1
            viewModel.pendingReferralType = -1
            viewModel.pendingReferralTime = 0L
        }
    }

    override fun onError(throwable: Throwable) {
        activity.actionController.tradesChecked = true
        activity.actionController.dispatchNext()
    }
}
