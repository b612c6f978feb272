/*
 * The private constructor runs once, so getInstance always returns the same instance and ad place
 * id.
 */
package config

/** The Baidu ad place of the ad under the video page's player. */
class BottomAdConfig private constructor(val adPlaceId: String) {
    companion object {
        private val instance = BottomAdConfig("YOUR_BOTTOM_AD_ID")

        @JvmStatic
        fun getInstance(): BottomAdConfig = instance
    }
}
