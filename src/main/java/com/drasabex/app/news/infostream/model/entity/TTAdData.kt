/*
 * Subclasses supply the IBasicCPUData row; the express ad stays null until one has loaded.
 */
package com.drasabex.app.news.infostream.model.entity

import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.IBasicCPUData

/**
 * A feed row of type "TTAd": an ad placed among the content items, with its Baidu template ad once
 * one has loaded.
 */
abstract class TTAdData : IBasicCPUData {
    var mBdNativeExpressAd: ExpressResponse? = null
}
