package com.torlanix.data.model.brivanor

/** The shop's kinds of membership card: their titles and pictures. */
class MembershipCardMeta(private val data: List<Meta>? = null) {
    fun getData(): List<Meta>? = data

    class Meta(private val id: Int = 0, private val title: String = "", private val imageUrl: String = "") {
        fun getId(): Int = id
        fun getTitle(): String = title
        fun getImageUrl(): String = imageUrl
    }
}
