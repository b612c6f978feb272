package com.drasabex.app.news.infostream.ui.view.sort

import java.util.Collections

/** Shifts the part of a list from [start] on by one place. */
object SortIndexHelper {
    /** The last item comes to the front: [A,B,C] -> [C,A,B]. */
    fun updateBackward(start: Int, list: List<*>) = Collections.rotate(list.subList(start, list.size), 1)

    /** The first item goes to the end: [A,B,C] -> [B,C,A]. */
    fun updateForward(start: Int, list: List<*>) = Collections.rotate(list.subList(start, list.size), -1)
}
