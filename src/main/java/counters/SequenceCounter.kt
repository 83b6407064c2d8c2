/*
 * Holds a shared thread-safe integer counter that starts at zero.
 */
package counters

import java.util.concurrent.atomic.AtomicInteger

class SequenceCounter {
    val counter = AtomicInteger(0)
}
