package app.search.result

import io.reactivex.functions.Consumer

// RxJava Consumer that forwards each value to a Kotlin function
class FunctionConsumer(
    private val function: (Any?) -> Any?
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // The function's return value is dropped.
        function.invoke(value)
    }
}
