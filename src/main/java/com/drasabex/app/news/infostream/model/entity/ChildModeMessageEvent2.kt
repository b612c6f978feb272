package com.drasabex.app.news.infostream.model.entity

/** Second child-mode event, kept sticky by its posters and removed after a password reset. */
class ChildModeMessageEvent2
