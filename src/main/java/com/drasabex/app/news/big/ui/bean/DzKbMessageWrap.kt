/*
 * Carries one int code through EventBus; getInstance wraps the constructor for Java callers.
 */
package com.drasabex.app.news.big.ui.bean

/** An EventBus message of the DzKb screens: 1554 rebuilds a page, 1557 says express ads are ready. */
class DzKbMessageWrap(val message: Int) {
    companion object {
        @JvmStatic
        fun getInstance(message: Int) = DzKbMessageWrap(message)
    }
}
