/*
 * Compares two Comparable values in natural order when order is 0 and in reverse for any other
 * value. The shared ASCENDING and DESCENDING instances are swapped by reversed().
 */
package app.news.sort

import java.util.Comparator

class OrderComparator(val order: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (order) {
            0 -> {
                // 升序排列：要求元素必须实现 Comparable 接口
                val a = o1 as Comparable<Any>
                val b = o2 as Comparable<Any>
                return a.compareTo(b)
            }
            else -> {
                // 降序排列：要求元素必须实现 Comparable 接口
                val a = o1 as Comparable<Any>
                val b = o2 as Comparable<Any>
                return b.compareTo(a)
            }
        }
    }

    override fun reversed(): Comparator<Any?> {
        // Any nonzero order counts as descending, so OrderComparator(5).reversed() returns
        // ASCENDING.
        return if (order == 0) DESCENDING else ASCENDING
    }

    companion object {
        val ASCENDING: OrderComparator = OrderComparator(0)
        val DESCENDING: OrderComparator = OrderComparator(1)
    }
}
