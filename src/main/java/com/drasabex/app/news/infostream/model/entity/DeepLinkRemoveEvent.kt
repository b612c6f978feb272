package com.drasabex.app.news.infostream.model.entity

/** Posted when a deep-linked page opens, so a pending deep link is dropped. */
class DeepLinkRemoveEvent
