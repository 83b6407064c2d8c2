/*
 * Evaluates a rule against a JSON input string by running JavaScript. A new engine from f_2.a_2.a,
 * built on the Default dispatcher, receives jmesExtScript under the name jmespathScript. It then
 * receives the script produced by generateJmesPathScript, and the value from evalEngine.a.b is
 * returned as text. jmesExtScript must be set before evaluate does anything. Failures are logged
 * and sent to the registered debugger, if any, and evaluate then returns an empty string.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.debug.DebugInfo
import com.quasatra.app.morpheus.debug.DebuggerStore
import com.quasatra.app.morpheus.debug.JsInputInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

import j.f_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class JmesPathParser {
    var jmesExtScript: String? = null

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    fun evaluate(inputJson: String?, rule: String?): String {
        data class JSEvaluateErr(
            val inputJson: String?,
            val rule: String?,
            val exception: Exception
        ) {
            override fun toString(): String {
                return "JMES,error when evaluate path input ${inputJson} and rule ${rule}:\r\n$exception"
            }
        }

        val evalEngine = f_2.a_2.a(dispatcher)
        var result: Any? = null
        // Without an extension script nothing is evaluated and the result stays empty
        jmesExtScript?.let {
            try {
                evalEngine.b(it, "jmespathScript")
                val script = generateJmesPathScript(inputJson, rule)
                result = evalEngine.a.b(script, "?")
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { JSEvaluateErr(inputJson, rule, e).toString() }
                // Null input or rule is reported as the text null.
                DebuggerStore.getDebugger()?.extract(
                    DebugInfo.fromJsEngine(
                        "",
                        e.message ?: "",
                        "jmespathScript",
                        listOf(JsInputInfo("target", inputJson.toString()), JsInputInfo("rule", rule.toString()))
                    )
                )
            }
        }
        evalEngine.a()
        // A null value from the engine also becomes an empty string.
        return result?.toString() ?: ""
    }
}
