/*
 * Comparator that orders Programme objects by their start value, in ascending order.
 */
package com.fenvodex.epgplayer

private val programmeStartOrder = compareBy<Programme> { it.start }
