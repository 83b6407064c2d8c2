package com.quasatra.app.morpheus.error

/** A request was refused before it went out: the device has no network. */
class NetworkUnavailableException : Exception("network is unavailable")
