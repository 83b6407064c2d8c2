package com.torlanix.data.model.login

/** The countries the shop takes phone numbers from; API0001 with data on success. */
data class GetCountryProfileListResponse(
    val returnCode: String? = null,
    val data: List<CountryProfile>? = null,
)
