/*
 * Shows a consent dialog built from the dialog_simple layout over an Activity and wires up its
 * views. Outside touches and every key event are ignored, so only the layout's own views can close
 * it. Agree dismisses the dialog, runs the caller's callback and then reports consent to
 * AnalyticsManager, while disagree only dismisses it. backAgree switches the views to the consent
 * state, and finishA finishes the host activity. The policy text gets colored ranges carrying
 * PrivacyLinkSpan and AgreementLinkSpan, which open CommonWebActivity.
 */
package com.drasabex.app.news.infostream.business.helper

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.analysis.AnalyticsManager

@Keep
class SimpleDialogDelegate {

    @Keep
    fun agree(context: Activity, agreeFun: () -> Unit) {
        /** init ui */
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_simple, null)
        // show() runs before setContentView so the window exists, and its content is then replaced
        // by dialogView.
        val dialog = AlertDialog.Builder(context).show()
        val window = dialog.window!!
        window.setContentView(dialogView)
        // A transparent window background leaves only dialogView's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).textSize = 16f
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).textSize = 16f
        dialog.setCanceledOnTouchOutside(false)
        // Returning true consumes every key, including back, so together with the line above the
        // dialog cannot be canceled.
        dialog.setOnKeyListener { _, _, _ ->
            true
        }

        /** ui */
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(context.resources.getColor(R.color.gray))

        val finishA = dialogView.findViewById<View>(R.id.finishA) as TextView
        val backAgree = dialogView.findViewById<View>(R.id.back_agree) as TextView
        val agree = dialogView.findViewById<View>(R.id.agree) as TextView
        val disagree = dialogView.findViewById<View>(R.id.disagree) as TextView

        val alertTitle = dialogView.findViewById<View>(R.id.alertTitle) as TextView
        val scrollView = dialogView.findViewById<View>(R.id.scrollView) as ScrollView
        val backText = dialogView.findViewById<View>(R.id.back_text) as TextView
        /** listener */
        finishA.setOnClickListener {
            context.finish()
        }
        backAgree.setOnClickListener {
            // Puts the views in the consent state: the scroll view and agree/disagree are shown,
            // while back_text, finishA and backAgree are hidden.
            alertTitle.text = "温馨提示"
            scrollView.visibility = View.VISIBLE
            backText.setVisibility(View.GONE)
            finishA.setVisibility(View.GONE)
            backAgree.setVisibility(View.GONE)
            disagree.setVisibility(View.VISIBLE)
            agree.setVisibility(View.VISIBLE)
        }
        agree.setOnClickListener {
            dialog.dismiss()
            // The callback runs before the analytics call, so a callback that throws skips the
            // report.
            agreeFun()
            AnalyticsManager.onPrivacyAgreed()
        }
        disagree.setOnClickListener {
            // No callback runs here, and the host activity stays open.
            dialog.dismiss()
        }

        /** privacy 高亮显示 */
        val policyTextView = dialogView.findViewById<View>(R.id.tv_policy_links) as TextView
        val spannableString = SpannableStringBuilder(policyTextView.text)
        val colorBlue = Color.parseColor("#0060EA")
        val colorGray = Color.parseColor("#616161")
        val grayLead = ForegroundColorSpan(colorGray)
        val blue = ForegroundColorSpan(colorBlue)
        val graySeparator = ForegroundColorSpan(colorGray)
        // The offsets need policyTextView's text to have at least 19 characters, or setSpan throws. Ranges
        // 6–12 and 13–19 become the two links.
        spannableString.setSpan(grayLead, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(blue, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(graySeparator, 12, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(blue, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            PrivacyLinkSpan(context), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AgreementLinkSpan(context), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This is the same view as policyTextView, looked up again.
        val linkTextView = dialogView.findViewById<View>(R.id.tv_policy_links) as TextView
        // Without LinkMovementMethod, the ClickableSpan onClick handlers never receive taps.
        linkTextView.movementMethod = LinkMovementMethod.getInstance()
        linkTextView.text = spannableString
    }

}
