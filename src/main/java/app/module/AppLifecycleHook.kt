package app.module

/** A part of the app that sets itself up when the app starts, as the app's modules declare it. */
typealias AppLifecycleHook = app.lifecycle.AppLifecycleHook
