package com.drasabex.app.news.infostream.model.entity

/** Posted by a simple-mode list that reached its end without consent to load more. */
class SimpleModeLoadMoreEvent
