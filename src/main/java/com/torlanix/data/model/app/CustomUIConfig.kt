package com.torlanix.data.model.app

/** Pages the shop replaces with its own designs, by route name. */
data class CustomUIConfig(val pages: Map<String, String> = emptyMap())
