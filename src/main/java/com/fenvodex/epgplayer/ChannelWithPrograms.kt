/*
 * Pairs a channel with its guide rows as a Room query result.
 */
package com.fenvodex.epgplayer

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills programs with each EpgProgram whose channelId equals the channel's tvgId.
 */
data class ChannelWithPrograms(
    @Embedded val channel: Channel,
    @Relation(
        parentColumn = "tvgId",
        entityColumn = "channelId"
    )
    val programs: List<EpgProgram>
)
