/*
 * A plain holder whose fields are all mutable and start as null or zero, so a row is filled field
 * by field.
 */
package favorite

/** A saved news item (table FAVORITE of favorite.db, written through FavoriteDao); type is "video", "jisu", "image" or text. */
class Favorite {
    var id: Long? = null
    var type: String? = null
    var title: String? = null
    var desc: String? = null
    var url: String? = null
    /**
     * A JSON array of picture URLs, of which FavoriteProvider shows up to three.
     */
    var imagsJson: String? = null
    var updateTime: String? = null
    /**
     * Seconds, which the video row shows as minutes:seconds.
     */
    var duration: Int = 0
    var playCounts: Int = 0
    var authorAvatar: String? = null
    var authorName: String? = null
}
