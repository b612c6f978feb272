/*
 * Data classes that Gson fills from the server config JSON. @Keep stops shrinking from renaming
 * them, so field names still match the JSON keys. The empty classes declare no fields, so Gson
 * drops that section's content.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

// The sections of ServerConfig. Only the fields the app reads are declared.

@Keep
data class App(val flavor: String)

/**
 * Read by AppConfigHolder.AppConfig.getBaiduAppsid.
 */
@Keep
data class AppSid(val baidu: String)

@Keep class Channel
@Keep class InterstitialChannel
@Keep class GrowMoreChannel
@Keep class TtFeedChannel
@Keep class UniChannel
@Keep class Push
@Keep class Splash
@Keep class SubChannelId
@Keep class CustomDetailVideoBottomAd
@Keep class CustomDetailStreamAd
@Keep class CustomDetailStreamCustomAd
@Keep class WeatherBanner
@Keep class WeatherStreamSmall
@Keep class WeatherStreamBig
