/*
 * Runs the search screen, with an edit field whose non-empty changes fetch live suggestions, a tag
 * list of past searches, and actions that submit the current text. Edits go through the
 * TextWatcher to SuggestionFetcher, whose SuggestionResponseHandler fills suggestions and the
 * RecyclerView. A hint tap or a history tag tap clears isShowHint, writes the text and calls
 * loadUrl, which searches, moves the keyword to the front of stored history and redraws the tags.
 * History is kept in AppConfig as one comma-joined string.
 */
package com.drasabex.app.news.big.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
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
import com.drasabex.app.news.infostream.util.DeviceUtils
import java.net.URLEncoder

@Keep
class SearchActivity : AppCompatActivity() {

    private var recentlySearchRlv: TagFlowLayout? = null
    internal var mRecyclerView: RecyclerView? = null
    internal var searchHistory: LinearLayout? = null
    private var tvSearch: TextView? = null
    internal var etSearchEdit: AppCompatEditText? = null
    private var deleteIv: ImageView? = null
    private var backImageView: ImageView? = null
    internal var adapter: SearchHintAdapter? = null
    private var ivClearSearch: ImageView? = null
    private var mRecordsAdapter: TagAdapter<*>? = null
    /**
     * Replaced wholesale by SuggestionResponseHandler on each non-empty reply; HintSelectListener
     * indexes it with the tapped row position.
     */
    internal var suggestions: ArrayList<GItem> = ArrayList()
    /**
     * Set to false just before the code itself writes into the edit field, so the next
     * afterTextChanged skips the fetch once and sets the flag back to true.
     */
    internal var isShowHint = true
    /**
     * Read from stored history when the activity object is built, then reloaded by every
     * initHistoryList call.
     */
    var recentlyLabels: List<String> = stringSplit()


    private fun editUI() {
        etSearchEdit = findViewById(R.id.et_search)
        etSearchEdit?.requestFocus()
        etSearchEdit?.isFocusable = true
        etSearchEdit?.isFocusableInTouchMode = true
        // Main-looper handler given to each SuggestionResponseHandler so that view updates are
        // posted to the UI thread.
        val handler = Handler(Looper.getMainLooper())
        // Requests the soft keyboard 300 ms later through the edit field's message queue, after
        // the focus request above.
        etSearchEdit?.postDelayed(object : Runnable {
            override fun run() {
                showKeyboard(this@SearchActivity, etSearchEdit!!)
            }
        }, 300)


        etSearchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                tvSearch?.visibility = View.VISIBLE
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable) {

                // A false flag marks text written by a hint or history tap, and that one change
                // fetches nothing.
                if (isShowHint) {

                    if (editable.isEmpty()) {
                        ivClearSearch?.visibility = View.INVISIBLE
                        mRecyclerView?.visibility = View.GONE
                        // The suggestion list was just hidden, so history shows whenever labels
                        // exist and the list view was found; the last branch runs only when
                        // mRecyclerView is null.
                        if (recentlyLabels.isEmpty()) {
                            searchHistory!!.visibility = View.GONE
                        } else if (mRecyclerView != null && mRecyclerView!!.visibility == View.GONE) {
                            searchHistory!!.visibility = View.VISIBLE
                        } else {
                            searchHistory!!.visibility = View.GONE
                        }
                    } else {
                        ivClearSearch?.visibility = View.VISIBLE
                        searchHistory!!.visibility = View.GONE

                        // Each non-empty change starts a new fetch for the whole current text, so
                        // typing "abc" fetches for "a", "ab" and "abc".
                        val url = buildUrl(editable.toString())
                        val fetcher = SuggestionFetcher(SuggestionResponseHandler(this@SearchActivity, handler))
                        fetcher.fetch(url)
                    }
                } else {
                    isShowHint = true
                }
            }
        })

        // Both the Done action and the hardware Enter key (on key down) start a search. Returning
        // true consumes the event, key up included.
        etSearchEdit?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.action == KeyEvent.ACTION_DOWN) loadUrl()
                return@OnEditorActionListener true
            }
            false
        })
    }

    /*
    * 隐藏虚拟键盘
    */
    private fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 初始化历史纪录数
     */
    private fun initHistoryList() {
        // Rebuilds the tag adapter from storage each time, which is why it runs at start, after
        // each save and after clearing.
        recentlyLabels = stringSplit()
        mRecordsAdapter = object : TagAdapter<String>(recentlyLabels) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val tv = LayoutInflater.from(this@SearchActivity).inflate(R.layout.tv_search_adapter,
                        recentlySearchRlv, false) as TextView
                tv.text = t
                return tv
            }
        }
        recentlySearchRlv!!.adapter = mRecordsAdapter

        // A history tap fills the field without fetching suggestions, then searches at once.
        recentlySearchRlv!!.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent ->
            isShowHint = false

            etSearchEdit!!.setText(recentlyLabels[position])
            etSearchEdit!!.setSelection(etSearchEdit?.text!!.length)

            loadUrl()
        })

        // With labels present but the suggestion list visible, the history panel keeps its current
        // visibility.
        if (!recentlyLabels.isEmpty()) {
            if (mRecyclerView != null && mRecyclerView!!.visibility == View.GONE) {
                searchHistory!!.visibility = View.VISIBLE
            }
        } else {
            searchHistory!!.visibility = View.GONE
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        initViews()
        initData()
        initVM()
        initListener()
    }

    @SuppressLint("WrongConstant")
    private fun initViews() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .titleBar(findViewById<View>(R.id.headView))
                .statusBarColor(R.color.toolBlue)
                .statusBarDarkFont(true).init()

        // editUI runs before the other views are looked up; its listeners read those fields only
        // when they fire, after initViews has set them.
        editUI()
        ivClearSearch = findViewById(R.id.iv_clear_search)
        recentlySearchRlv = findViewById(R.id.recently_search_ryv)
        searchHistory = findViewById(R.id.search_history)
        tvSearch = findViewById(R.id.tv_search)
        deleteIv = findViewById(R.id.iv_delete)
        backImageView = findViewById(R.id.imageBack)
        mRecyclerView = findViewById(R.id.rv_suggestion)

        tvSearch?.setOnClickListener {
            loadUrl()
        }
        initHistoryList()
        deleteIv?.setOnClickListener {
            recentlySearchRlv?.setLimit(true)
            setRecentlyServiceLabels(null)
            searchHistory!!.visibility = View.GONE
            initHistoryList()
        }
        ivClearSearch?.setOnClickListener{
            // Emptying the field goes through afterTextChanged, which hides the suggestion list
            // and may show history.
            etSearchEdit!!.setText("")
            ivClearSearch?.visibility = View.GONE
        }
        backImageView?.setOnClickListener{
            finish()
        }

    }

    private fun initData() {}
    private fun initVM() {}
    private fun initListener() {}


    internal fun loadUrl() {
        // Does nothing for an empty field; otherwise the keyword is searched, saved to the front
        // of history and the keyboard hidden.
        if (!TextUtils.isEmpty(etSearchEdit!!.text)) {
            etSearchEdit?.clearFocus()
            val keyword = etSearchEdit!!.text.toString()
            DeviceUtils.search(keyword)
            saveSearchHistory(keyword)
            hideKeyboard(this, etSearchEdit!!)
        }
    }

    private fun saveSearchHistory(text: String) {
        val itemList = stringSplit()
        // Keeps history unique and newest first, capped at 20. With 20 stored and a new keyword
        // "x", index 19 is dropped and "x" goes to index 0, leaving 20; a repeated keyword just
        // moves to the front.
        if (itemList.contains(text)) {
            itemList.remove(text)
        } else {
            if (itemList.size >= 20) {
                itemList.removeAt(19)
            }
        }
        itemList.add(0, text)
        setRecentlyServiceLabels(itemList)
        initHistoryList()

    }

    private fun setRecentlyServiceLabels(input: List<String>?) {
        // Null clears history; otherwise each entry gets a trailing comma, so ["a","b"] is stored
        // as "a,b,".
        if (input == null) {
            AppConfig.getInstance().putString("search_history", "")
            return
        }
        val result = StringBuilder()
        for (i in input.indices) {
            result.append(input[i] + ",")
        }

        AppConfig.getInstance().putString("search_history", result.toString())
    }

    private fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun stringSplit(): MutableList<String> {
        val value = AppConfig.getInstance().getString("search_history")

        // Null or empty stored text gives an empty list; each call returns a new mutable list the
        // caller may edit.
        if (TextUtils.isEmpty(value)) {
            return ArrayList()
        }

        val strings = ArrayList<String>()
        // dropLastWhile removes the empty piece after the trailing comma: "a,b," splits to a, b
        // and "" and yields [a, b].
        val split = value!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        strings.addAll(split)
        return strings
    }

    fun buildUrl(query: String): String {
        // The query is URL-encoded as UTF-8; the cb parameter asks for a reply wrapped in a
        // jsonp(...) call, which parseJsonp strips.
        return "https://www.baidu.com/sugrec?pre=1&p=3&ie=utf-8&json=1&prod=pc&wd=${URLEncoder.encode(query, "UTF-8")}&cb=jsonp"
    }


    // Takes the JSON between the first '(' and the last ')' of a JSONP response.
    fun parseJsonp(jsonp: String): SearchResponse? {
        val startIndex = jsonp.indexOf('(', 0)
        val endIndex = jsonp.lastIndexOf(')')

        // Returns null when either bracket is missing or ')' comes first; for "jsonp({...})" the
        // JSON starts after index 5. Malformed JSON inside makes Gson throw instead.
        if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
            val json = jsonp.substring(startIndex + 1, endIndex)
            val gson = Gson()
            return gson.fromJson(json, SearchResponse::class.java)
        }

        return null
    }

}
