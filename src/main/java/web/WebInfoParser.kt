/*
 * Any type other than the two policy pages reads the url and title extras, and only "detail" keeps
 * the title button.
 */
package web

/** Maps CommonWebActivity's "type" extra to the [WebInfo] that reads its page. */
class WebInfoParser {
    fun parse(type: String): WebInfo = when (type) {
        "privacy" -> PolicyWebInfo(0)
        "agreement" -> PolicyWebInfo(1)
        else -> ExtraWebInfo(type == "detail")
    }
}
