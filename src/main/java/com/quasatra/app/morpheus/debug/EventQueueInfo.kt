/*
 * Describes event queue state as a channel count plus details for each channel.
 */
package com.quasatra.app.morpheus.debug

data class EventQueueInfo(
    val channelCount: Int,
    val channels: List<ChannelInfo>
)
