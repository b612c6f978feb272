package com.drasabex.app.news.infostream.app.config

/** What the host app hands to InfoStreamApp.initWithConfig. */
data class InitBean(val isLog: Boolean)
