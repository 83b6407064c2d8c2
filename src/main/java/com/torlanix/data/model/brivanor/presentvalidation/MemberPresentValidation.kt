package com.torlanix.data.model.brivanor.presentvalidation

/** The shop's answer whether the member may get a present. */
data class MemberPresentValidation(val returnCode: ReturnCode? = null)
