package com.drasabex.app.news.infostream.model.entity

import com.baidu.mobads.sdk.api.ExpressResponse

/** One row of the video page's related list: a related video, or a native ad between them. */
class YilanNewsItemWrap(
    val yilanNewsItem: YilanNewsItem? = null,
    val nativeAd: ExpressResponse? = null
)
