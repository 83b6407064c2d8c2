/*
 * Writes the engine's log to Android's log under the tag "Morpheus", skipping levels below a
 * settable minimum.
 */
package com.quasatra.app.morpheus.logger

import android.util.Log

/** Levels of the engine's log, lowest first. */
enum class LogLevel(val priority: Int) {
    Verbose(Log.VERBOSE),
    Debug(Log.DEBUG),
    Info(Log.INFO),
    Warn(Log.WARN),
    Error(Log.ERROR),
}

/** The engine's log: a message below [minLevel] is never built. */
object DCLogger {
    var minLevel: LogLevel = LogLevel.Info

    fun log(logLevel: LogLevel, message: () -> String) {
        // Enums compare by declaration order: with minLevel Info, Debug and Verbose return before
        // the message lambda runs.
        if (logLevel < minLevel) return
        Log.println(logLevel.priority, "Morpheus", message())
    }
}
