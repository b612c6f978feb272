package com.drasabex.app.news.infostream.model.entity

/** Asks the settings screens to close and return to the news. */
class OnFavorite2NewsEvent
