package giftselector

/** What the gift selector's dialogs tell its page, through its view model. */
sealed class GiftSelectorUiEvent {
    /** The member confirmed the dialog shown. */
    object DialogConfirmed : GiftSelectorUiEvent()
}
