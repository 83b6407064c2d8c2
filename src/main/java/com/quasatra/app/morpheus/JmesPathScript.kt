/*
 * Builds the JavaScript text that evaluates a JMESPath rule.
 */
package com.quasatra.app.morpheus

import kotlinx.serialization.json.JsonPrimitive

/**
 * The script that runs one JMESPath rule over the input JSON with the extension script's
 * globalThis.jmespathScript.search, and gives the result as JSON text. With no input or rule
 * there is nothing to run and the script is empty.
 */
fun generateJmesPathScript(inputJson: String?, rule: String?): String {
    if (inputJson == null || rule == null) return ""
    // JsonPrimitive turns both strings into quoted, escaped JSON string literals. An undefined
    // result becomes null, so the script always returns JSON text.
    return "\n     (function evaluate() {\n         var input = JSON.parse(${JsonPrimitive(inputJson)});\n" +
        "         var result = globalThis.jmespathScript.search(input, ${JsonPrimitive(rule)});\n" +
        "         return JSON.stringify(result === undefined ? null : result);\n     })();\n    "
}
