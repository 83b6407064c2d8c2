package closeevent

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The page asks the app to close the screen that shows it. */
@TrackingEvent(eventName = "Close", method = TrackingMethod.SetApp)
class CloseEvent
