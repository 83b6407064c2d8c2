package cb

import com.torlanix.data.model.brivanor.BindingLineMemberResult

/** What the member zone's view model asks its screen to show once (and uistate's LoadingState: a wait starts or ends). */
abstract class BrivaNorEvent {
    /** The member zone could not load: message says why. */
    class ShowError(val message: String) : BrivaNorEvent()

    /** Binding LINE ended with result. */
    class LineBindingResult(val result: BindingLineMemberResult) : BrivaNorEvent()

    /** The shop asks to invite the unbound member to bind LINE on opening the member zone. */
    object ShowLineBindingPopup : BrivaNorEvent()
}
