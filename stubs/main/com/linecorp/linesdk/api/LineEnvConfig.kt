/*
 * Stand-in for the LINE SDK's server settings (see ../LineSdk.kt): the app may extend it.
 */
package com.linecorp.linesdk.api

/**
 * Empty; the SDK's holds server URLs.
 */
open class LineEnvConfig
