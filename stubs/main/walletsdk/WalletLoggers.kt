/*
 * Stand-in for the payments wallet SDK's loggers (served by no registry): the SDK writes its log
 * lines to each logger added.
 */
package walletsdk

import java.util.concurrent.CopyOnWriteArraySet

object WalletLoggers {
    private val loggers = CopyOnWriteArraySet<(String) -> Unit>()

    fun addLogger(logger: (String) -> Unit) {
        loggers += logger
    }

    fun log(message: String) = loggers.forEach { it(message) }
}
