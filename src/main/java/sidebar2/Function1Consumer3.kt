/*
 * Adapts SidebarErrorHandler to an RxJava Consumer, so a stream's error reaches that handler.
 */
package sidebar2

import io.reactivex.functions.Consumer

class Function1Consumer3(private val function: SidebarErrorHandler) : Consumer<Throwable> {
    override fun accept(value: Throwable) {
        function(value)
    }
}
