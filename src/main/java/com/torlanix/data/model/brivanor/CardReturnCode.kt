package com.torlanix.data.model.brivanor

/** The return codes of the card API: API0001 done, API0002 refused, the others as each call says. */
enum class CardReturnCode { API0001, API0002, API0003, API0004, API0005, API0006, API0009 }
