/*
 * Holds one suggestion string q, exposed unchanged under two other names.
 */
package com.drasabex.app.news.big.search

/** One suggestion of the sugrec answer (`{"q": "..."}`); the screens read its text as text or query. */
class GItem(val q: String? = null) {
    val text: String? get() = q
    val query: String? get() = q
}
