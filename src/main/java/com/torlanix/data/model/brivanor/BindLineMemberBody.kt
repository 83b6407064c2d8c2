package com.torlanix.data.model.brivanor

/** Binds the signed-in member to the LINE account of this access token. */
data class BindLineMemberBody(val accessToken: String)
