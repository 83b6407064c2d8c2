package com.torlanix.data.model.referee

/** A referee the member can choose: a store's employee, by name and store. */
data class LocationReferee(
    val id: Int = 0,
    val name: String = "",
    val locationName: String = "",
)
