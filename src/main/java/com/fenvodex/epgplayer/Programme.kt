/*
 * Serializable programme entry with start and stop kept as strings.
 */
package com.fenvodex.epgplayer

import java.io.Serializable

data class Programme(val title: String, val start: String, val stop: String, val description: String? = null) : Serializable
