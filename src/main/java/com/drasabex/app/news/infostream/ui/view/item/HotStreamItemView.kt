package com.drasabex.app.news.infostream.ui.view.item

/** The hot-list page (channel code "-1"): a channel page with no loader of its own. */
typealias HotStreamItemView = InfoStreamItemView
