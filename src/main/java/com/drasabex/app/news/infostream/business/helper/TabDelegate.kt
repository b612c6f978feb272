/*
 * Shows a modal consent dialog built from dialog_layout and passes the user's choice to caller
 * callbacks. agree() shows the dialog, puts the inflated view in its window, and blocks outside
 * touches and keys. It then wires the buttons: agreeing runs agreeFun and reports through
 * AnalyticsManager, while disagree swaps to a second screen that offers back_agree or closing.
 * Last, it sets channel-specific welcome text and calls setupDialog1 and setupDialog2, which place
 * colored, clickable policy links into tv_policy_links and back_text at fixed character offsets.
 */
package com.drasabex.app.news.infostream.business.helper

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.ChannelConfig
import com.drasabex.app.news.infostream.business.analysis.AnalyticsManager
import network.NetworkUtils
@Keep
class TabDelegate {
    /**
     * agreeFun runs after either agree button dismisses the dialog, and cancelFun, which may be
     * null, runs when the close button is tapped.
     */
    @Keep
    fun agree(context: Activity, agreeFun: () -> Unit, cancelFun: (() -> Unit)? = null,showCancle:Boolean = false) {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null)

        // show() creates the dialog window, which makes the window non-null for the !! below. Its
        // default content is then replaced by the inflated view.
        val alertdialog = AlertDialog.Builder(context).show()

        val alertWindow = alertdialog.window!!
        alertWindow.setContentView(view)

        // A transparent window background keeps the default dialog background from showing behind
        // the layout.
        alertWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alertdialog.setCanceledOnTouchOutside(false)
        // Returning true consumes every key, back included, so together with the line above only
        // the layout's buttons can close the dialog.
        alertdialog.setOnKeyListener{ _, _, _ -> true }


        val negativeButton: Button = alertdialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(context.resources.getColor(R.color.gray))

        val agreeBtn = view.findViewById<View>(R.id.agree)

        val backAgree = view.findViewById<View>(R.id.back_agree)


        val finishA = view.findViewById<View>(R.id.finishA) as TextView


        val disagree = view.findViewById<View>(R.id.disagree) as TextView

        val alertTitle = view.findViewById<View>(R.id.alertTitle) as TextView

        val backText = view.findViewById<View>(R.id.back_text) as TextView

        val scrollView = view.findViewById<View>(R.id.scrollView) as ScrollView


        // This is the first close behavior: it dismisses and runs cancelFun if one is given, and
        // otherwise only dismisses. The disagree handler below replaces this listener.
        finishA.setOnClickListener {
            alertdialog.dismiss()
            cancelFun?.invoke()
        }

        // back_agree acts the same as agree: it dismisses first, then runs the callback, then
        // sends the analytics report.
        backAgree.setOnClickListener {
            alertdialog.dismiss()
            agreeFun()
            AnalyticsManager.reportAgree()
        }

        agreeBtn.setOnClickListener {
            alertdialog.dismiss()
            agreeFun()
            AnalyticsManager.reportAgree()
        }

        // Keeps the same dialog open but switches it to a second screen. The policy scroll and
        // first-screen buttons hide, and the recommendation text with the back_agree and close
        // buttons appears.
        disagree.setOnClickListener {
            scrollView.visibility = View.GONE
            backText.visibility = View.VISIBLE
            disagree.visibility = View.GONE
            agreeBtn.visibility = View.GONE
            finishA.visibility = View.VISIBLE
            backAgree.visibility = View.VISIBLE

            NetworkUtils.checkNetwork(context)

            finishA.setText(R.string.txt_close_app)
            backText.setText(R.string.txt_recommended_close)

            // Replaces the earlier listener: closing now runs cancelFun (which leaves this screen),
            // or finishes the host activity when there is none.
            finishA.setOnClickListener {
                alertdialog.dismiss()
                cancelFun?.invoke() ?: context.finish()
            }
        }
            // Each check compares against a different channel name, so at most one branch sets the
            // text. An unlisted channel keeps the layout's own welcome text.
            val welcomeTextView = view.findViewById<View>(R.id.tv_welcome) as TextView

            if (ChannelConfig.getChannel() == "kwtxs") {
                welcomeTextView.text = "感谢您下载并使用快闻天下事！我们非常重视您的个人信息和隐私保护。"
            }
            if (ChannelConfig.getChannel() == "mrkw") {
                welcomeTextView.text = "感谢您下载并使用大字快报！我们非常重视您的个人信息和隐私保护。"
            }

            if (ChannelConfig.getChannel() == "jrkx") {
                welcomeTextView.text = "感谢您下载并使用今日快讯！我们非常重视您的个人信息和隐私保护。"
            }

            if (ChannelConfig.getChannel() == "bxtxs") {
                welcomeTextView.text = "感谢您下载并使用百姓天下事！我们非常重视您的个人信息和隐私保护。"
            }

            if (ChannelConfig.getChannel() == "spgtx") {
                welcomeTextView.text = "感谢您下载并使用视频观天下！我们非常重视您的个人信息和隐私保护。"
            }

            if (ChannelConfig.getChannel() == "tqkx") {
                welcomeTextView.text = "感谢您下载并使用天气快讯！我们非常重视您的个人信息和隐私保护。"
            }



            if (ChannelConfig.getChannel() == "hljc") {
                welcomeTextView.text = "感谢您下载并使用欢乐剧场！我们非常重视您的个人信息和隐私保护。"
            }


        // Both setup methods read each TextView's text as it stands now, so the layout strings
        // must stay long enough for the offsets these methods use.
        setupDialog1(view,context)

        setupDialog2(view,context)



    }

    /**
     * Span offsets are character indices into tv_policy_links's layout text and must change with that string.
     * Ranges: 0–21 gray, 21–27 privacy link, 28–34 agreement link, with character 27 left
     * unstyled.
     */
    private fun setupDialog1(view: View,activity: Activity) {
        val policyTextView = view.findViewById<View>(R.id.tv_policy_links) as TextView
        // Copies the layout text so spans can be added to it. setSpan throws if an offset goes
        // past the text length, so shortening the string breaks the dialog.
        val textDialog = SpannableStringBuilder(policyTextView.text)
        val blueSpan = ForegroundColorSpan(Color.parseColor("#0060EA"))

        val graySpan = ForegroundColorSpan(Color.parseColor("#616161"))

        textDialog.setSpan(graySpan, 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textView的前景色
        textDialog.setSpan(blueSpan, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textView的前景色
        textDialog.setSpan(blueSpan, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textView的前景色

        // The clickable spans cover the same ranges as the color spans, and each one also sets its
        // own draw color in updateDrawState.
        textDialog.setSpan(DialogPrivacySpan(activity), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textDialog.setSpan(DialogAgreementSpan(activity), 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textView = view.findViewById<View>(R.id.tv_policy_links) as TextView
        // Without LinkMovementMethod the span ranges still draw, but taps never reach their
        // onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()

        textView.text = textDialog
    }

    //修改提示文字
    private fun setupDialog2(view: View,activity: Activity) {
        val backTextView = view.findViewById<View>(R.id.back_text) as TextView
        // Reads back_text as the layout sets it. Range 6–11 opens privacy and 13–18 opens
        // agreement, characters 11–12 stay unstyled, and the string must be at least 18 characters
        // long.
        val textDialog2 = SpannableStringBuilder(backTextView.text)
        val blueSpan = ForegroundColorSpan(Color.parseColor("#0060EA"))

        val graySpan = ForegroundColorSpan(Color.parseColor("#616161"))

        textDialog2.setSpan(blueSpan, 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textView的前景色
        textDialog2.setSpan(ForegroundColorSpan(Color.parseColor("#0060EA")), 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textView的前景色
        // Uses the BackText span classes here rather than the Dialog ones, although their click
        // and draw behavior is identical.
        textDialog2.setSpan(BackTextPrivacySpan(activity), 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textDialog2.setSpan(BackTextAgreementSpan(activity), 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        backTextView.movementMethod = LinkMovementMethod.getInstance()
        backTextView.text = textDialog2
    }
}
