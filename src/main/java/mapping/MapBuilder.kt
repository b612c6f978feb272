/*
 * of wraps one key and value in a read-only map with a single entry.
 */
package mapping

/** Builds small maps. */
object MapBuilder {
    @JvmStatic
    fun <K, V> of(key: K, value: V): Map<K, V> = mapOf(key to value)
}
