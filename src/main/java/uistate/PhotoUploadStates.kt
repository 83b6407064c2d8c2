package uistate

import cb.BrivaNorEvent

/** A wait of the member zone starts (true) or ends: its progress shows meanwhile. */
class LoadingState(val isLoading: Boolean) : BrivaNorEvent()

/** How the member's photo upload went. */
class UploadPhotoState(val isSuccess: Boolean)
