/*
 * Declares one suspend call that returns the default channel as a Config.
 */
package com.drasabex.app.news.infostream.model.net.source.common

import com.drasabex.app.news.infostream.model.entity.Config

interface ICommonSource {

    /**
     * 获取默认channel
     */
    suspend fun getChannel():Config
}
