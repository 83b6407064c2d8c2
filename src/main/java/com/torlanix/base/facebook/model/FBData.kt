package com.torlanix.base.facebook.model

import com.google.gson.annotations.SerializedName

/** A post of the shop's Facebook fan page: its text, the link it shares, its picture and when it was posted. */
class FBData(
    val id: String? = null,
    val message: String? = null,
    val link: String? = null,
    val picture: String? = null,
    @SerializedName("created_time") val createdTime: String? = null,
)

/** The fan page's feed: the page's name and picture, and its posts, newest first. */
class FBFeed(val name: String? = null, val picture: String? = null, val data: List<FBData> = emptyList())
