package com.quasatra.app.morpheus.model.cookie

/** A cookie the app hands the engine for the design cloud's requests. */
data class DCCookie(
    val name: String,
    val value: String,
    val domain: String,
)
