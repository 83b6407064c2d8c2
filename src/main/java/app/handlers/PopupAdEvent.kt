package app.handlers

import com.torlanix.popupad.PopupAdWrapper

/** The action queue reached the popup ad: the ad to show. */
data class PopupAdEvent(val popupAd: PopupAdWrapper)
