/*
 * Exposes a Kotlin three-argument function as an RxJava Function3, casting each result to
 * TransactionPageData.
 */
package loyaltypoint

import io.reactivex.functions.Function3
import kotlin.Function3 as KFunction3

class Function3Adapter(private val function: KFunction3<Any, Any, Any, Any>) : Function3<Any, Any, Any, TransactionPageData> {
    override fun apply(t: Any, u: Any, v: Any): TransactionPageData {
        return function.invoke(t, u, v) as TransactionPageData
    }
}
