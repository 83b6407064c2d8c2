/*
 * Passes each answer straight to parser and returns whatever it yields.
 */
package brivanor.rx

/** Reads an API answer into its result (parser), for an Rx chain through ResultFunctionAdapter. */
class ResultMapFunction(private val parser: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(answer: Any?): Any? = parser(answer)
}
