/*
 * Builds a plain Dialog through a chained DialogBuilder. create either uses a caller's view or
 * lays out a message with up to two text buttons, then widens the window to the screen. The
 * builder's setters only store values, and nothing is built until create runs.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's plain dialog: either a caller's view, or a message with a cancel and a confirm button.
 */
class AlertDialog2(context: Context) : Dialog(context) {

    /**
     * context may be null here, but create throws NullPointerException if it still is.
     */
    class DialogBuilder(private val context: Context?) {
        private var view: View? = null
        private var message: String? = null
        private var textScale = 1f
        private var negative: Pair<String, (DialogInterface, Int) -> Unit>? = null
        private var positive: Pair<String, (DialogInterface, Int) -> Unit>? = null

        fun setView(view: View) = apply { this.view = view }

        fun setMessage(message: String) = apply { this.message = message }

        fun setMessageTextScale(scale: Float) = apply { textScale = scale }

        fun setNegativeButton(text: String, listener: (DialogInterface, Int) -> Unit) =
            apply { negative = text to listener }

        fun setPositiveButton(text: String, listener: (DialogInterface, Int) -> Unit) =
            apply { positive = text to listener }

        fun create(): AlertDialog2 {
            val dialog = AlertDialog2(context!!)
            // A view set by setView wins, and the message and buttons are then ignored.
            dialog.setContentView(view ?: messageView(dialog))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return dialog
        }

        private fun messageView(dialog: AlertDialog2): View {
            // This is 16 dp in pixels, for example 32 at density 2.0.
            val pad = (16 * context!!.resources.displayMetrics.density).toInt()
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.setPadding(pad, pad, pad, pad)
            val messageView = TextView(context)
            messageView.text = message
            // Sizes are in sp, so a scale of 1.25 gives 22.5.
            messageView.textSize = 18 * textScale
            root.addView(messageView)
            val buttons = LinearLayout(context)
            buttons.gravity = Gravity.END
            // Cancel comes before confirm, so in the end-aligned row confirm sits rightmost, and a
            // button that was never set is skipped.
            for ((button, which) in listOf(negative to DialogInterface.BUTTON_NEGATIVE, positive to DialogInterface.BUTTON_POSITIVE)) {
                button ?: continue
                val textView = TextView(context)
                textView.text = button.first
                textView.textSize = 18f
                textView.setPadding(pad, pad, 0, 0)
                // The listener gets the dialog and the matching BUTTON_ constant. Nothing here
                // dismisses the dialog, so the listener must do it.
                textView.setOnClickListener { button.second(dialog, which) }
                buttons.addView(textView)
            }
            root.addView(buttons)
            return root
        }
    }
}
