/*
 * Emits one list and completes, on each subscription.
 */
package androidx.media3.common

import com.torlanix.base.config.AppConfig
import com.torlanix.search.SearchHistory
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * The app's own sources of one value, by case: 3 gives the search's suggestions, the keywords
 * searched last on this device, newest first; any other case gives none.
 */
class a(private val case: Int) : FlowableOnSubscribe<List<String>> {
    override fun subscribe(emitter: FlowableEmitter<List<String>>) {
        // Keywords are read anew at subscribe time through the app-wide context; cases other than
        // 3 emit an empty list rather than nothing.
        emitter.onNext(if (case == 3) SearchHistory.keywords(AppConfig.context) else emptyList())
        emitter.onComplete()
    }
}
