package app.triggerapp

import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent

// Event name and method come from the TrackingEvent annotation on the data class.
class RedirectReceiver(context: NyBaseActionBarActivity) :
    EventHandler by RedirectHandler(
        RedirectEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(),
        context
    )
