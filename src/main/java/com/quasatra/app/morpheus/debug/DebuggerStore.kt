/*
 * Holds the one debugger, if any, that the engine reports to; it is volatile so that a debugger
 * set on one thread is seen on the others.
 */
package com.quasatra.app.morpheus.debug

/** Receives what the engine reports for debugging: its state, and what went wrong. */
fun interface Debugger {
    fun extract(info: DebugInfo)
}

/** The debugger set while the app is debuggable; null otherwise. */
object DebuggerStore {
    @Volatile
    @get:JvmName("currentDebugger")
    @set:JvmName("setCurrentDebugger")
    var debugger: Debugger? = null

    fun getDebugger(): Debugger? = debugger
}
