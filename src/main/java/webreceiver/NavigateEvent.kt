package webreceiver

import app.triggerapp.RedirectEvent
import app.triggerapp.RedirectHandler
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import dcpresenter.DcWebViewPresenter

/** A link the design-cloud web page opens: the app's own screen for an app link, else the link itself, from the presenter's screen. */
class NavigateEvent(presenter: DcWebViewPresenter) :
    EventHandler by RedirectHandler(
        RedirectEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(),
        presenter.activity
    )
