/*
 * Collects debug logs in a bounded list and publishes a new snapshot through LiveData after each
 * one it keeps.
 */
package debuglog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The web cart's debug log: each log recorded goes through the filters, and one they all keep is
 * added (a clear empties the log first); the last [capacity] are kept.
 */
class LogSink(private val capacity: Int = 200) {
    private val filters = ArrayList<LogFilter>()
    private val buffer = ArrayList<DebugLog>()
    private val logs = MutableLiveData<List<DebugLog>>(emptyList())

    /** The logs kept, oldest first. */
    val events: List<DebugLog> get() = synchronized(buffer) { buffer.toList() }

    val logData: LiveData<List<DebugLog>> get() = logs

    fun addFilter(filter: LogFilter) {
        filters += filter
    }

    fun record(log: DebugLog) {
        // all stops at the first filter that rejects, so later filters never see that log.
        if (!filters.all { it.accept(log) }) return
        val kept = synchronized(buffer) {
            if (log is DebugLog.Clear) buffer.clear()
            buffer += log
            // With capacity 200, the 201st log pushes out the oldest.
            while (buffer.size > capacity) buffer.removeAt(0)
            buffer.toList()
        }
        // postValue delivers on the main thread, so record can be called from any thread.
        logs.postValue(kept)
    }
}
