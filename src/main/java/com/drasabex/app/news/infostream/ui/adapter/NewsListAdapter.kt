/*
 * Multi-type adapter for IBasicCPUData feed items. It registers nine providers, and those that
 * take an int callback receive doDislike, which removes the item at the position they report.
 * getItemViewType turns each item's type string, concrete class and image counts into an int code.
 * isExpandedLayout switches video and ad items to alternative codes and is also passed on to the
 * providers. channelName goes to every provider.
 */
package com.drasabex.app.news.infostream.ui.adapter

import android.content.Context
import android.text.TextUtils
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.model.entity.TTAdData
import com.drasabex.app.news.infostream.ui.brvah.adapter.MultipleItemRvAdapter
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import cpu.CpuNewsProvider
import com.drasabex.app.news.infostream.app.config.AppLogger
import provider.AdNewsProvider
import provider.DefaultNewsProvider
import provider.ExtraNewsProvider
import provider.SingleImageNewsProvider
import provider.TextNewsProvider
import provider.ThreeImageNewsProvider
import provider.TtAdNewsProvider
import provider.VideoNewsProvider

class NewsListAdapter(
    private var context: Context,
    private var dataList: List<IBasicCPUData>?,
    private var mDetailActiveManager: DetailActivityHelper,
    private val channelName: String,
    private val isExpandedLayout: Boolean
) : MultipleItemRvAdapter<IBasicCPUData, BaseViewHolder>(dataList) {
    /**
     * Every provider gets the same context and channel name, and all but the last two also get the
     * detail helper; the int passed to each dislike lambda is forwarded unchanged to doDislike as
     * an adapter position.
     */
    override fun registerItemProviders() {
        mProviderDelegate.apply {
            registerProvider(
                ThreeImageNewsProvider(
                    context,
                    mDetailActiveManager,
                    channelName,
                    {
                        doDislike(it)
                    }, isExpandedLayout
                )
            )
            registerProvider(
                SingleImageNewsProvider(
                    context,
                    mDetailActiveManager,
                    channelName,
                    {
                        doDislike(it)
                    }, isExpandedLayout
                )
            )
            registerProvider(
                VideoNewsProvider(
                    context,
                    mDetailActiveManager,
                    channelName, isExpandedLayout
                )
            )
            registerProvider(
                AdNewsProvider(
                    context,
                    mDetailActiveManager,
                    channelName, isExpandedLayout
                )
            )
            registerProvider(
                TtAdNewsProvider(
                    context,
                    mDetailActiveManager,
                    channelName,
                    {
                        doDislike(it)
                    }, isExpandedLayout
                )
            )
            registerProvider(
                DefaultNewsProvider(
                    context,
                    mDetailActiveManager,
                    channelName,
                    {
                        doDislike(it)
                    }
                )
            )
            registerProvider(
                TextNewsProvider(
                    context,
                    mDetailActiveManager,
                    channelName
                )
            )

            // These two providers take no detail helper, and their dismiss button flag follows
            // isExpandedLayout.
            registerProvider(
                ExtraNewsProvider(context, channelName, {
                    doDislike(it)
                }, isShowDimissBtn = isExpandedLayout)
            )

            registerProvider(
                CpuNewsProvider(context, channelName, {
                    doDislike(it)
                }, isShowDimissBtn = isExpandedLayout)
            )
        }
    }

    /**
     * Logs the position and the size before removal, removes the item, then notifies a change at
     * the same position.
     */
    private fun doDislike(position: Int) {
        AppLogger.e("doDislike = $position data size = ${data.size}")
        remove(position)
        notifyItemChanged(position)
    }

    /**
     * Returns the list passed to the constructor, which may be null.
     */
    fun getDataList(): List<IBasicCPUData>? = dataList


    companion object {}

    /**
     * The branch order decides the code. "TTAd" counts only for a TTAdData instance: 5 with a
     * native express ad and 15 without. A "TTAd" item of another class falls through to the image
     * rules. "video" gives 6 when expanded and 1 otherwise. "ad" gives 7 or 3 only with a
     * non-empty vUrl, and otherwise also falls through to the image rules.
     */
    override fun getItemViewType(cpuData: IBasicCPUData): Int {
        var type: Int
        val typeStr = cpuData.type
        val imageUrls = cpuData.imageUrls
        val smallImageUrls = cpuData.smallImageUrls
        if (typeStr == "TTAd" && cpuData is TTAdData) {
            type = if (cpuData.mBdNativeExpressAd != null) {
                5
            } else {
                15
            }
        } else if (typeStr == "video") {
            type = if (isExpandedLayout) {
                6
            } else {
                1
            }
        } else if (typeStr == "ad" && !TextUtils.isEmpty(cpuData.vUrl)) {
            type =
                if (isExpandedLayout) {
                    7
                } else {
                    3
                }
        } else {
            // A null list counts as size 0, and the three-image test runs first. So small 1 with
            // large 3 gives 0, small 1 with large 0 gives 2, and small 0 with large 2 gives -1.
            type = if ((smallImageUrls?.size ?: 0) >= 3 || (imageUrls?.size ?: 0) >= 3) {
                0
            } else if ((smallImageUrls?.size ?: 0) == 1 || (imageUrls?.size ?: 0) == 1) {
                2
            } else {
                -1
            }
        }
        return type
    }

    init {
        finishInitialize()
    }
}
