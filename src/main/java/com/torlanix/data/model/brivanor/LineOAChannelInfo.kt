/*
 * Holds the return code and the channel id, which may be missing at either level.
 */
package com.torlanix.data.model.brivanor

/** The LINE login channel of the shop's official account, which binding signs in with. */
data class LineOAChannelInfo(val returnCode: String? = null, val data: Data? = null) {
    data class Data(val channelId: String? = null)
}
