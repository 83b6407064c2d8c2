package com.torlanix.data.model.brivanor.presentvalidation

/** A present's validation: available, or why not (the shop gives no such present, or opening the card gives none). */
enum class ReturnCode { Success, RejectNotEnabled, RejectNotOpenUserOpen }
