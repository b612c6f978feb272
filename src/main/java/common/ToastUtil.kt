/*
 * All three methods show msg the same way, and AppContextHolder.init must have run first or
 * getContext throws.
 */
package common

import android.widget.Toast

/** Short toasts over the application context. */
object ToastUtil {
    @JvmStatic
    fun show(msg: String) {
        Toast.makeText(AppContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(msg: String) = show(msg)

    @JvmStatic
    fun e(msg: String) = show(msg)
}
