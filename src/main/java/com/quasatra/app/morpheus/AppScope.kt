/*
 * Defines a shared coroutine scope on the default dispatcher that logs uncaught failures.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob stops one failed child from cancelling its siblings or the scope itself.
 */
val AppScope = CoroutineScope(
    SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
        DCLogger.log(LogLevel.Error) { throwable.stackTraceToString() }
    }
)
