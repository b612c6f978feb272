package com.drasabex.app.news.infostream.model.entity

/** Posted when a setting needs the main screen rebuilt (TabActivity restarts the task). */
class MessageEvent
