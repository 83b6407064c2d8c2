/*
 * Groups a list of recorded actions under one channel name.
 */
package com.quasatra.app.morpheus.debug

data class ChannelInfo(
    val channelName: String,
    val actions: List<ChannelAction>
)
