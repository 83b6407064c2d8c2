package com.quasatra.app.morpheus.core.exception

/** The design cloud has no site for this domain (its config answers 404). */
class DCUnavailableException(message: String) : Exception(message)
