package com.torlanix.data.model.category

import com.google.gson.annotations.SerializedName

/** A category of the shop's products, with its sub-categories. */
data class Category(
    @SerializedName("categoryId") val categoryId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("childList") val childList: ArrayList<Category>? = null,
)
