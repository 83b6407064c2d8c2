package com.torlanix.data.model.app

/** The app version this device runs, reported to the shop once after each upgrade. */
data class AppVersionReport(
    val versionCode: Int,
    val versionName: String,
)
