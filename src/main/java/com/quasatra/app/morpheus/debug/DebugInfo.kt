/*
 * Builds error reports made of a code, a message and a DebugData body through companion factories;
 * each factory fills a different section of that body and leaves the others at their defaults.
 */
package com.quasatra.app.morpheus.debug

import com.quasatra.app.morpheus.core.AppGlobal
import clock.SystemClock

data class DebugInfo(
    val errorCode: String,
    val message: String,
    val data: DebugData
) {
    companion object {
        /**
         * Reads the store data and event queue state when called, with an empty code and message;
         * its single snapshot is stamped in epoch milliseconds.
         */
        internal fun fromAppGlobal(appGlobal: AppGlobal): DebugInfo {
            return DebugInfo(
                errorCode = "",
                message = "",
                data = DebugData(
                    dataStoreSnapshots = listOf(DataStoreSnapshot(SystemClock.now().toEpochMillis(), appGlobal.dataStore.getData())),
                    eventQueueInfo = appGlobal.innerEventEmitter.getDebugInfo()
                )
            )
        }

        /**
         * The message is stored twice, at top level and inside ApiErrorInfo.
         */
        fun fromApiError(errorCode: String, message: String, statusCode: String): DebugInfo{
            return DebugInfo(
                errorCode = errorCode,
                message = message,
                data = DebugData(
                    apiErrorInfo = ApiErrorInfo(statusCode, message)
                )
            )
        }

        fun fromJsEngine(errorCode: String, message: String, scriptName: String, inputs: List<JsInputInfo>): DebugInfo{
            return DebugInfo(
                errorCode = errorCode,
                message = message,
                data = DebugData(
                    jsEngineInfo = JsEngineInfo(scriptName, inputs)
                )
            )
        }
    }
}
