/*
 * Collects analytics event parameters into an insertion-ordered map through chained append calls,
 * starting from create.
 */
package analytics

/** Builds the parameter map of one analytics event. */
class EventParamBuilder private constructor() {
    val params = LinkedHashMap<String, Any>()

    fun append(key: String, value: Any): EventParamBuilder = apply { params[key] = value }

    companion object {
        @JvmStatic
        fun create() = EventParamBuilder()
    }
}
