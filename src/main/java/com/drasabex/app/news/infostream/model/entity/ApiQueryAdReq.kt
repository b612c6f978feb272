/*
 * Request pairing an action name with a QueryBody; toString shows the action quoted, then the
 * body.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class ApiQueryAdReq(
    val action: String,
    val body: QueryBody
) {
    override fun toString(): String {
        return "ApiQueryAdReq(action='$action', body=$body)"
    }
}
