/*
 * Holds banner ad code IDs for five phone brands, each with an "_ads" and a plain variant; @Keep
 * stops code shrinking from renaming or removing it.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

@Keep
data class BannerChannel(
    val codeId_banner_huawei_ads:String,
    val codeId_banner_huawei:String,
    val codeId_banner_xiaomi_ads:String,
    val codeId_banner_xiaomi:String,
    val codeId_banner_vivo_ads:String,
    val codeId_banner_vivo:String,
    val codeId_banner_oppo_ads:String,
    val codeId_banner_oppo:String,
    val codeId_banner_honor_ads:String,
    val codeId_banner_honor:String,
)
