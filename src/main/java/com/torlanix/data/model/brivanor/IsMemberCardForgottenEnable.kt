package com.torlanix.data.model.brivanor

/** The card API's answer of this call: its return code. */
class IsMemberCardForgottenEnable(val returnCode: CardReturnCode = CardReturnCode.API0009)
