/*
 * Adapts SidebarCompletionHandler to an RxJava Consumer of Unit, run for each stream item.
 */
package sidebar2

import io.reactivex.functions.Consumer

class Function1Consumer4(private val function: SidebarCompletionHandler) : Consumer<Unit> {
    override fun accept(value: Unit) {
        function(value)
    }
}
