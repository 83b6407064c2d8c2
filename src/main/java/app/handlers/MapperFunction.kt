/*
 * Maps popup ad data to the wrapper the main screen shows, and can be passed wherever such a
 * function is expected.
 */
package app.handlers

import com.torlanix.data.model.popupad.PopupAdData
import com.torlanix.popupad.PopupAdWrapper

/** Turns the shop's popup ad answer into the ad the main screen shows; no ad gives an empty image. */
class MapperFunction : (PopupAdData) -> PopupAdWrapper {
    /**
     * A null id or null daily count becomes 0, so the wrapper never holds nulls.
     */
    override fun invoke(data: PopupAdData): PopupAdWrapper = PopupAdWrapper(
        adId = data.adId ?: 0,
        imageUrl = data.imageUrl.orEmpty(),
        dailyDisplayCount = data.dailyDisplayCount ?: 0,
    )
}
