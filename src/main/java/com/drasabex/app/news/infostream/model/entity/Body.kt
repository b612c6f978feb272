package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

/** The body of a cloud-store addNewsList request. */
@Keep
data class Body(
    val newsList: List<BdAdBean>
)
