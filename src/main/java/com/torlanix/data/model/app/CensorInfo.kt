package com.torlanix.data.model.app

/** The adult-content notice: its version, expiry and whether the user may dismiss it. */
data class CensorInfo(
    val versionCode: Int = 0,
    val expireTime: Int = 0,
    val isCancelable: Boolean = false,
)
