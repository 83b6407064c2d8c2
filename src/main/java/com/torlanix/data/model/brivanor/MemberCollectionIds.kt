package com.torlanix.data.model.brivanor

/** The member collections the member is in. */
data class MemberCollectionIds(val returnCode: String? = null, val data: List<String> = emptyList())
