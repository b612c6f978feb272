/*
 * Runs one of two jobs chosen by kind. Kind 0 logs a key/value pair through EasyLog. Any other
 * kind fetches JSON from url, parses it into DzKbAuditListBean and posts the result to the
 * fragment's UI thread, or posts a failure task instead. Because owner and payload are cast
 * according to kind, a mismatched pair throws ClassCastException.
 */
package com.hjq.http

import com.hjq.http.request.HttpRequest
import com.drasabex.app.news.big.ui.bean.DzKbAuditListBean
import com.drasabex.app.news.big.ui.home.AuditModeFragmentDzKb
import okhttp3.OkHttpClient

class RequestRunnable(
   val kind: Int,
   val url: String?,
   val owner: Any,
   val payload: Any) : Runnable {
   override fun run() {
      // kind 0 logs a key/value pair for a request; any other kind loads the audit list for a fragment
      when (kind) {
         0 -> EasyLog.printKeyValue(owner as HttpRequest?, url, payload as String?)
         else -> {
         // This cast sits outside the try, so a wrong owner type propagates instead of reaching
         // the failure path.
         val fragment = owner as com.drasabex.app.news.big.ui.home.AuditModeFragmentDzKb
         val httpClient = payload as OkHttpClient
         try {
            // The fetch is skipped entirely when the fragment needs an activity but is detached.
            if (!fragment.requiresActivity || fragment.activity != null) {
               // The url!! assertion throws for a null url, which the catch below handles like a
               // failed request.
               val jsonString = com.drasabex.app.news.big.ui.home.AuditModeFragmentDzKb.fetchJson(
                  httpClient,
                  url!!
               )
               // A malformed body raises a Gson parse exception, handled below like a failed request.
               val auditListBean: DzKbAuditListBean = fragment.gson.fromJson(
                  jsonString,
                  DzKbAuditListBean::class.java
               )
               // Code 7 with the parsed bean is the success signal matched by the failure task's
               // code 7 below.
               fragment.requireActivity().runOnUiThread(
                  androidx.constraintlayout.motion.widget.DispatchRunnable(
                     7,
                     fragment,
                     auditListBean
                  )
               )
            }
         } catch (e: Exception) {
            // The attachment check is repeated because the fragment may have detached while the
            // request ran.
            if (!fragment.requiresActivity || fragment.activity != null) {
               fragment.requireActivity().runOnUiThread(
                  androidx.constraintlayout.helper.widget.TaskRunnable(
                     fragment,
                     7
                  )
               )
               e.printStackTrace()
            }
         }
      }
      }
   }
}
