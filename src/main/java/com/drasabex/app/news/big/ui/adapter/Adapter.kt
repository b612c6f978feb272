/*
 * Binds each feed row from dataList, which the load listeners fill and then notify themselves.
 * Every bind first clears the ad container. For a DzKbTTAdData holding a Baidu express response,
 * the bind renders that response and moves its view into the container. Ad rows hide the title and
 * author and get no click listener. Content rows pass clicks to AdapterClickListener with this
 * adapter, and onItemClick opens a row through CpuItemClickListener.
 */
package com.drasabex.app.news.big.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.click.AdapterClickListener
import app.news.click.CpuItemClickListener
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.drasabex.app.news.big.R
import com.drasabex.app.news.big.ui.bean.DzKbTTAdData

/** The DzKb feed list: content rows (title, source) that open their detail, and express-ad rows. */
class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
    val dataList: MutableList<IBasicCPUData> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.dzkbTitle)
        val author: TextView = view.findViewById(R.id.dzkbAuthor)
        val adContainer: FrameLayout = view.findViewById(R.id.dzkbAdContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.dzkb_item, parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        // Holders are recycled, so without this an ad view from an earlier row would stay in a
        // content row.
        holder.adContainer.removeAllViews()
        // render() runs on every bind, before expressAdView is read.
        val adView = (item as? DzKbTTAdData)?.mBdNativeExpressAd?.let { it.render(); it.expressAdView }
        if (adView != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            holder.adContainer.addView(adView)
        }
        holder.title.text = item.title
        holder.title.visibility = if (item is DzKbTTAdData) View.GONE else View.VISIBLE
        holder.author.text = item.author
        // Author follows the title's visibility, so both hide together on ad rows.
        holder.author.visibility = holder.title.visibility
        // The position is read at click time: ads inserted above a row shift it without a rebind.
        holder.itemView.setOnClickListener(
            if (item is DzKbTTAdData) null else View.OnClickListener { AdapterClickListener(this, holder.bindingAdapterPosition, 0).onClick(it) }
        )
    }

    /** Opens the row's detail screen. */
    fun onItemClick(position: Int) {
        // position must index dataList, else IndexOutOfBoundsException.
        CpuItemClickListener(dataList[position], 0).onClick(null)
    }
}
