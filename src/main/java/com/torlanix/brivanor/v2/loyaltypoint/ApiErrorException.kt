package com.torlanix.brivanor.v2.loyaltypoint

/** The shop's API refused a call; the message is its reason. */
class ApiErrorException(message: String?) : Exception(message)
