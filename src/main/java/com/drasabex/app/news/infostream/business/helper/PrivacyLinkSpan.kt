/*
 * Makes a clickable span that starts CommonWebActivity from the held activity, passing index 0 and
 * type "privacy". It draws the linked text in purple_500 without an underline.
 */
package com.drasabex.app.news.infostream.business.helper

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity

class PrivacyLinkSpan(private val activity: Activity) : ClickableSpan() {
    override fun onClick(view: View) {
        val intent = Intent(activity, CommonWebActivity::class.java)
        // AgreementLinkSpan sends index 1 with "agreement" instead.
        intent.putExtra("index", 0)
        intent.putExtra("type", "privacy")
        activity.startActivity(intent)
    }

    /**
     * Without a super call, this replaces ClickableSpan's default link color and underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.purple_500)
        ds.isUnderlineText = false // 去掉下划线
    }
}
