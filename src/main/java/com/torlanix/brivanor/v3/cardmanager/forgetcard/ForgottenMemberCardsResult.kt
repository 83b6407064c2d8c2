package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.brivanor.forgetcard.ForgottenMemberCardItem

/**
 * @param list forgottenMemberCards
 */
data class ForgottenMemberCardsResult(
    
    val resultType: ForgetMemberCardViewModel.VerifyCodeResult,
    
    val list: List<ForgottenMemberCardItem>?
)
