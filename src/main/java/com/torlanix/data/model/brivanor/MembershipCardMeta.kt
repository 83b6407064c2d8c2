/*
 * The getters carry JvmNames such as dataValue, so the explicit getData(), getId() and similar
 * functions can exist without clashing JVM signatures. Java sees both forms.
 */
package com.torlanix.data.model.brivanor

/** The shop's kinds of membership card: their titles and pictures. */
class MembershipCardMeta(@get:JvmName("dataValue") val data: List<CardMeta>? = null) {
    fun getData(): List<CardMeta>? = data

    class CardMeta(@get:JvmName("idValue") val id: Int = 0, @get:JvmName("titleValue") val title: String = "", @get:JvmName("imageUrlValue") val imageUrl: String = "") {
        fun getId(): Int = id
        fun getTitle(): String = title
        fun getImageUrl(): String = imageUrl
    }
}
