/*
 * Makes a tapped text range open CommonWebActivity with extras index 0 and type "privacy", and
 * draws that range in purple_500 without underline. TabDelegate.setupDialog2 attaches it to
 * characters 6–11 of back_text.
 */
package com.drasabex.app.news.infostream.business.helper

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity

class BackTextPrivacySpan (private val activity: Activity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(this.activity, CommonWebActivity::class.java)
        // These are the same extras that DialogPrivacySpan sends.
        intent.putExtra("index", 0)
        intent.putExtra("type","privacy")
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.purple_500)
        ds.isUnderlineText = false
    }

}
