package com.drasabex.app.news.infostream.model.entity

/** Posted when child mode starts or ends; screens that must not stay open finish on it. */
class ChildModeMessageEvent
