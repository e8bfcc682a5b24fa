/*
 * Models one stream: name and URL are fixed, while the current show, its times, the program list,
 * group and favorite flag are mutable and updated in place.
 */
package com.fenvodex.epgplayer

import java.io.Serializable

/**
 * Serializable marks it for Java object serialization.
 */
data class Channel(
    val name: String,
    val url: String,
    val tvgId: String = "",
    var logoResourceName: String = "",
    val originalLogo: String = "",
    var currentProgram: String? = "Kein EPG verfügbar",
    var currentStart: String? = null,
    var currentStop: String? = null,
    var allPrograms: List<Programme> = emptyList(),
    var groupName: String = "Andere",
    var isFavorite: Boolean = false
) : Serializable
