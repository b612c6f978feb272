package com.drasabex.app.news.big.search

import com.google.gson.annotations.SerializedName

/** The sugrec answer: the typed query and its suggestions (`g`). */
class SearchResponse(
    val q: String? = null,
    @SerializedName("g") val items: List<GItem>? = null
)
