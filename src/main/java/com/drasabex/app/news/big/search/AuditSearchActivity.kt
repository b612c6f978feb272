/*
 * Runs a search screen that fetches suggestions as the user types, loads a results page in the
 * embedded web view on submit, and keeps a comma-joined history in AppConfig under
 * "search_history". While isShowHint is true, each text edit builds a suggestion URL and passes it
 * to SuggestionFetcher with a HintResponseHandler, which fills suggestions and the list adapter.
 * The search button, the IME action, a history tag and a suggestion row all end in loadUrl, which
 * shows the page, saves the keyword and rebuilds the tag list. Code that sets the text itself
 * clears isShowHint first, so that edit skips the fetch.
 */
package com.drasabex.app.news.big.search

import com.drasabex.app.news.big.util.ActivityTracker
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.drasabex.app.news.big.ui.home.SearchClickListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.drasabex.app.news.big.R
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.big.search.flowlayout.FlowLayout
import com.drasabex.app.news.big.search.flowlayout.TagAdapter
import com.drasabex.app.news.big.search.flowlayout.TagFlowLayout
import com.drasabex.app.news.infostream.app.config.AppConfig
import java.net.URLEncoder

@Keep
class AuditSearchActivity : AppCompatActivity() {
    private var mEasyNestedWebView: EasyNestedWebView? = null
    var etSearchEdit: AppCompatEditText? = null
    private var tvSearch: TextView? = null
    private var backImageView: ImageView? = null
    var ivClearSearch: ImageView? = null
    var searchHistory: LinearLayout? = null
    var recentlySearchRlv: TagFlowLayout? = null
    private lateinit var mRecordsAdapter: TagAdapter<*>
    var mRecyclerView: RecyclerView? = null
    private var deleteIv: ImageView? = null
    /**
     * HintResponseHandler replaces this list on each shown response, and HintClickListener reads
     * it by row position, so it must stay the same list the adapter was built from.
     */
    var suggestions = ArrayList<GItem>()
    var adapter: SearchHintAdapter? = null
    /**
     * One-shot flag: when false, the watcher skips its next afterTextChanged and sets it back to
     * true.
     */
    var isShowHint = true
    /**
     * Read from storage when the activity is constructed and reread by initHistoryList; the tag
     * click listener indexes into it by position.
     */
    var recentlyLabels: List<String> = stringSplit()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.audit_ui)
        initViews()
    }

    private fun configureWebView() {
        mEasyNestedWebView?.webViewClient = AuditWebViewClient()
        mEasyNestedWebView?.requestFocus()
    }

    inner class AuditWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // After a page loads, the next edit to the search box fetches suggestions again.
            isShowHint = true
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let {
                if (it.startsWith("http://") || it.startsWith("https://")) {
                    return false
                } else if (it.startsWith("weixin://") || it.startsWith("alipays://")
                    || it.startsWith("tel://") || it.startsWith("baiduboxapp://")
                ) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    ActivityTracker.getInstance().currentActivity()?.startActivity(intent)
                    return true
                }
            }
            return true
        }

        /**
         * The platform default of this overload calls the String overload above with the request
         * URL, so the same scheme rules apply on newer devices.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * editUI runs first so etSearchEdit exists before any listener uses it; initHistoryList needs
     * recentlySearchRlv and searchHistory already found, since it dereferences them with !!.
     */
    private fun initViews() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .titleBar(findViewById<View>(R.id.root_create))
            .statusBarColor(R.color.color_F0F0F0)
            .statusBarDarkFont(true)
            .init()
        editUI()
        mEasyNestedWebView = findViewById(R.id.mEasyNestedWebView)
        ivClearSearch = findViewById(R.id.iv_clear_search)
        recentlySearchRlv = findViewById(R.id.recently_search_rlv)
        searchHistory = findViewById(R.id.search_history)
        tvSearch = findViewById(R.id.tv_search)
        deleteIv = findViewById(R.id.iv_delete)
        mRecyclerView = findViewById(R.id.recyclerView)
        backImageView = findViewById(R.id.back)
        tvSearch?.setOnClickListener { loadUrl() }
        initHistoryList()
        deleteIv?.setOnClickListener(SearchClickListener(this, SearchClickListener.TYPE_CLEAR_HISTORY))
        configureWebView()
        ivClearSearch?.setOnClickListener(SearchClickListener(this, SearchClickListener.TYPE_CLEAR_KEYWORD))

        backImageView?.setOnClickListener(SearchClickListener(this, -1))
    }

    /**
     * Does nothing when the box is empty. Otherwise the keyword is URL-encoded as UTF-8, so "a b"
     * is sent as "a+b", and then the web view is shown, the history is updated and the keyboard is
     * hidden.
     */
    fun loadUrl() {
        etSearchEdit!!.let {
            if (!TextUtils.isEmpty(it.text)) {
                val keyword = it.text.toString()
                mEasyNestedWebView?.loadUrl("https://www.baidu.com/s?wd=" + URLEncoder.encode(keyword, "UTF-8"))
                // 显示 mEasyNestedWebView
                mEasyNestedWebView?.visibility = View.VISIBLE
                saveSearchHistory(keyword)
                // 隐藏键盘
                hideKeyboard(this, it)
            }
        }
    }

    private fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Moves the keyword to the front and caps the list at 20 entries. A keyword already present is
     * removed and reinserted at index 0. A new keyword added to a full list of 20 first drops
     * index 19, leaving 19, so inserting it brings the list back to 20.
     */
    private fun saveSearchHistory(keyword: String) {
        val history = stringSplit().toMutableList()
        if (history.contains(keyword)) {
            history.remove(keyword)
        } else if (history.size >= 20) {
            history.removeAt(19)
        }
        history.add(0, keyword)
        setRecentlyServiceLabels(history)
        initHistoryList()
    }

    /**
     * Rebuilds the adapter from storage on every call. A tag tap clears isShowHint so setText
     * fetches no suggestions, moves the cursor to the end and submits. An empty history hides the
     * section. A non-empty history is shown only while the suggestion list is gone; otherwise its
     * visibility is left as it is.
     */
    fun initHistoryList() {
        recentlyLabels = stringSplit()

        mRecordsAdapter = object : TagAdapter<String>(recentlyLabels) {
            override fun getView(parent: FlowLayout?, position: Int, s: String): View {
                val tv = LayoutInflater.from(this@AuditSearchActivity).inflate(
                    R.layout.item_recently_search, recentlySearchRlv, false
                ) as TextView
                tv.text = s
                return tv
            }
        }
        recentlySearchRlv!!.setAdapter(mRecordsAdapter)
        recentlySearchRlv!!.setOnTagClickListener { view, position, parent ->
            isShowHint = false
            etSearchEdit!!.setText(recentlyLabels[position])
            etSearchEdit!!.setSelection(etSearchEdit?.text!!.length)
            loadUrl()
        }
        if (recentlyLabels.isEmpty()) {
            searchHistory!!.visibility = View.GONE
            return
        }
        if (mRecyclerView?.visibility == View.GONE) {
            searchHistory!!.visibility = View.VISIBLE
        }
    }


    /**
     * Appends a comma after every label, e.g. ["a","b"] is stored as "a,b,"; a null list stores
     * the empty string, which stringSplit reads back as an empty list.
     */
    fun setRecentlyServiceLabels(labels: List<String>?) {
        if (labels == null) {
            AppConfig.getInstance().putString("search_history", "");
            return;
        }
        var str = StringBuilder()
        for (i in labels.indices) {
            str.append(labels.get(i) + ",")
        }

        AppConfig.getInstance().putString("search_history", str.toString());
    }

    /**
     * Splits the stored string on commas, and dropLastWhile removes the empty piece after the
     * trailing comma, so "a,b," gives ["a","b"]; a null or empty value gives an empty list.
     */
    private fun stringSplit(): List<String> {
        val saved = AppConfig.getInstance().getString("search_history");
        if (saved.isNullOrEmpty()) {
            return mutableListOf<String>()
        } else {
            return saved.split(",").dropLastWhile { it.isEmpty() }
        }
    }

    private fun editUI() {
        etSearchEdit = findViewById(R.id.et_search_edit)
        // The main-looper handler is passed to every HintResponseHandler so that suggestion
        // results are applied to views on the UI thread.
        val handler = Handler(Looper.getMainLooper())

        // Focus and the soft keyboard are requested 300 ms after this call rather than at once.
        etSearchEdit?.postDelayed({
            etSearchEdit?.isFocusable = true
            etSearchEdit?.isFocusableInTouchMode = true
            showKeyboard(this@AuditSearchActivity, etSearchEdit!!)
        }, 300)

        etSearchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any change, including clearing the text, shows the search button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvSearch?.visibility = View.VISIBLE
            }

            // With empty text, the clear icon and the suggestion list are hidden; the history then
            // shows whenever labels exist, because the list was just set to GONE. With non-empty
            // text, the history is hidden and every edit starts a new suggestion fetch.
            override fun afterTextChanged(s: Editable) {
                if (isShowHint) {
                    if (s.isEmpty()) {
                        ivClearSearch?.visibility = View.INVISIBLE
                        mRecyclerView?.visibility = View.GONE
                        if (recentlyLabels.isNotEmpty()) {
                            searchHistory!!.visibility =
                                if (mRecyclerView?.visibility == View.GONE) View.VISIBLE else View.GONE
                        } else {
                            searchHistory!!.visibility = View.GONE
                        }
                    } else {
                        ivClearSearch?.visibility = View.VISIBLE
                        searchHistory!!.visibility = View.GONE

                        val url = buildUrl(s.toString())
                        SuggestionFetcher(HintResponseHandler(this@AuditSearchActivity, handler)).fetch(url)
                        // 光标移动到最后一行
                        etSearchEdit!!.setSelection(etSearchEdit?.text!!.length)
                    }
                } else {
                    isShowHint = true
                }
            }
        })

        // Runs loadUrl for the IME Done action or an Enter key press (its key up is only consumed).
        // Other actions return false so default handling continues.
        etSearchEdit?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // 处理搜索事件
                if (event == null || event.action == KeyEvent.ACTION_DOWN) loadUrl()
                true
            } else {
                false
            }
        }
    }


    /**
     * Keeps the text between the first '(' and the last ')' and parses it with Gson, e.g.
     * "jsonp({...})" yields "{...}". A missing or misordered parenthesis returns null; malformed
     * JSON inside the parentheses makes Gson throw instead.
     */
    fun parseJsonp(jsonp: String): SearchResponse? {
        val startIndex = jsonp.indexOf('(');
        val endIndex = jsonp.lastIndexOf(')');

        // 检查起始和结束索引是否有效
        return if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
            // 截取括号内的JSON字符串
            val jsonString = jsonp.substring(startIndex + 1, endIndex)
            // 使用Gson解析JSON字符串为SearchResponse对象
            Gson().fromJson(jsonString, SearchResponse::class.java)
        } else {
            // 如果索引无效，返回null
            null
        }
    }

    private fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The query is URL-encoded as UTF-8; HintResponseHandler unwraps this URL's response with
     * parseJsonp.
     */
    fun buildUrl(query: String): String {
        val encodedQuery = java.net.URLEncoder.encode(query, "UTF-8")
        return "https://www.baidu.com/sugrec?pre=1&p=3&ie=utf-8&json=1&prod=pc&wd=$encodedQuery&cb=jsonp"
    }
}
