/*
 * Pairs a channel name with its id; toString returns only the name.
 */
package com.drasabex.app.news.infostream.model.entity

/** One channel of the collector's spinner; the spinner shows its name. */
data class SpinnerItem(val name: String, val id: Int) {
    override fun toString(): String = name
}
