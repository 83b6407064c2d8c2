package com.torlanix.data.model.login

/** A country members can sign in from: its id at the shop, dialling code ("886") and alias ("TW"). */
data class CountryProfile(
    val id: Int = 0,
    val countryCode: String = "",
    val aliasCode: String = "",
    val name: String = "",
)
