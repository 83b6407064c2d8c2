/*
 * Wraps the forgotten-card flow's results in data classes; the type aliases give the same types
 * the names other code uses.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

/** The answer to asking for a code: what the enable check or the SMS limit says. */
data class VerifyCodeLimitResult(val result: ForgetMemberCardViewModel.EnableCheckResult)

/** The enable check's answer, under the name ForgetMemberCardActions gives it. */
typealias EnableCheckEvent = VerifyCodeLimitResult

/** The answer to asking for a code by voice call. */
data class SendResult(val result: ForgetMemberCardViewModel.SendResult)

/**
 * The same type as SendResult, not a separate result.
 */
typealias AddToCartResult = SendResult
