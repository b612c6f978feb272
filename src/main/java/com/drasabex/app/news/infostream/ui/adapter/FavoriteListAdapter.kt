/*
 * Multi-type list adapter for Favorite items. Four providers share the context and the detail
 * helper, and getItemViewType gives each item the int code that selects the provider drawing it.
 * The init block calls finishInitialize once the constructor properties are assigned.
 */
package com.drasabex.app.news.infostream.ui.adapter

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.ui.brvah.adapter.MultipleItemRvAdapter
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import favorite.Favorite
import provider.FavoriteImageProvider
import provider.FavoriteJisuProvider
import provider.FavoriteTextProvider
import provider.FavoriteVideoProvider

class FavoriteListAdapter(
    private val context: Context,
    private var mDetailActiveManager: DetailActivityHelper,
    private var mData: List<Favorite>
) : MultipleItemRvAdapter<Favorite, BaseViewHolder>(mData) {

    companion object {}

    override fun registerItemProviders() {
        mProviderDelegate.apply {
            registerProvider(FavoriteVideoProvider(context, mDetailActiveManager))
            registerProvider(FavoriteJisuProvider(context, mDetailActiveManager))
            registerProvider(FavoriteImageProvider(context, mDetailActiveManager))
            registerProvider(FavoriteTextProvider(context, mDetailActiveManager))
        }
    }

    fun getDataList(): List<Favorite> = mData

    /**
     * "video" gives 1 and "jisu" gives 3. Any other type is decided by imagsJson: null or empty
     * gives 1, a single URL gives 2, and any other count gives 0. For example, '["a","b","c"]'
     * gives 0. The JSON is parsed with Gson on every call, and malformed JSON makes fromJson
     * throw.
     */
    override fun getItemViewType(favorite: Favorite): Int {
        return if (favorite.type == "video") {
            1
        } else {
            if (favorite.type == "jisu") {
                3
            } else {
                val json = favorite.imagsJson
                if (json == null || json.isEmpty()) {
                    1
                } else {
                    val gson = Gson()
                    val token: TypeToken<*> = object : TypeToken<MutableList<String?>?>() {}
                    val imageUrls: MutableList<String> = gson.fromJson(json, token.type)
                    if (imageUrls.size == 1) 2 else 0
                }
            }
        }
    }

    init {
        finishInitialize()
    }
}
