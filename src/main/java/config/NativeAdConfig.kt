/*
 * The private constructor runs once, so getInstance always returns the same instance and ad place
 * id.
 */
package config

/** The Baidu ad place of the native ads between the video page's related videos. */
class NativeAdConfig private constructor(val adPlaceId: String) {
    companion object {
        private val instance = NativeAdConfig("YOUR_NATIVE_AD_ID")

        @JvmStatic
        fun getInstance(): NativeAdConfig = instance
    }
}
