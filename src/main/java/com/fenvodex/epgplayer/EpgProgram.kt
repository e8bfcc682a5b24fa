/*
 * Stores one guide entry in the Room table epg_table, with start and stop kept as strings.
 */
package com.fenvodex.epgplayer

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * channelId is the primary key, so the table keeps at most one row per channel.
 */
@Entity(tableName = "epg_table")
data class EpgProgram(
    @NonNull @PrimaryKey
    val channelId: String,
    val title: String,
    val start: String,
    val stop: String
)
