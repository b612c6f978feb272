/*
 * Hosts a single web page in an in-app WebView, taking its address from the launching intent, and
 * swaps between the page and a no-network view according to load errors and connectivity. onCreate
 * configures the WebView and installs two inner clients that write straight into the activity's
 * fields: the chrome client drives the progress bar and the view client tracks errors, counts ad
 * detail requests and routes non-web links to other apps. loadUrl is the single entry point for
 * (re)loading, reached from onCreate, the retry view and network callbacks. For one fixed
 * broadcast URL, a screen receiver plus onPause/onResume stop playback when the user leaves and
 * reload it on return, but leave it alone when the screen merely locks.
 */
package com.drasabex.app.news.big.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.drasabex.app.news.big.ScreenStateReceiver;
import com.drasabex.app.news.infostream.app.config.AppLogger;
import com.drasabex.app.news.infostream.business.helper.NetworkStateListener;
import com.drasabex.app.news.infostream.model.entity.DeepLinkRemoveEvent;
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail;
import com.drasabex.app.news.infostream.ui.view.WebProgress;
import com.drasabex.app.news.infostream.util.NetManager;
import com.drasabex.app.news.big.R;

import org.greenrobot.eventbus.EventBus;

import network.NetworkUtils;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebActivity extends AppCompatActivity implements NetworkStateListener, ScreenStateReceiver.ScreenListener {

    private String logTag = "WebActivity";

    /**
     * Serves both as the offline view and as the load-error view; while it is visible, a network
     * change triggers a reload.
     */
    View noNetworkView;

    private WebProgress progressBar;
    WebView webView;
    /**
     * Set by the error callbacks and read in onPageFinished to pick the error view or the page;
     * loadUrl clears it before every attempt, so a stale failure never hides a fresh load.
     */
    boolean hasLoadError = false;
    WebSettings webSettings;

    private ScreenStateReceiver screenReceiver;
    /**
     * Set when the screen turns off, so the pause and resume handling for the broadcast page does
     * not stop and restart playback on a mere lock; onResume clears it again.
     */
    private boolean skipReload = false;

    /**
     * Counts matching ad detail requests for the whole activity lifetime; it is never reset, so
     * after the second one the favorite button stays hidden.
     */
    private int adRequestCount = 0;

    /**
     * Starts empty, so the broadcast checks in onPause and onResume are false until a URL has been
     * loaded.
     */
    private String currentUrl = "";

    /**
     * The highest progress seen for the current page; onPageStarted resets it to 0 so each
     * navigation starts a fresh bar.
     */
    private int lastProgress = 0;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.INSTANCE.log("DetailsActivity=>onCreate");
        setContentView(R.layout.activity_web);
        // Posted on every creation of this screen, before any view setup.
        EventBus.getDefault().post(new DeepLinkRemoveEvent());
        View toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this).fitsSystemWindows(true)
                .titleBar(toolbar)
                .statusBarColor(R.color.white).statusBarDarkFont(true)
                .init();
        // Registers for network callbacks (onNetworkChanged); onDestroy unregisters, so the two
        // must stay paired.
        NetManager.register(this);
        //初始化标题
        TitleBarWhiteDetail titleSettingView = findViewById(R.id.title_setting_view);
        titleSettingView.hideSettingView();
        // The callback is a function returning a value, so the lambda returns null after routing
        // back to the same history-aware handling as the system back key.
        titleSettingView.setOnBackInvoke(() -> {
            onBackInvoked();
            return null;
        });
        findViewById(R.id.close_btn).setOnClickListener((v) -> onCloseClicked(v));
        noNetworkView = findViewById(R.id.no_netword_view);

        //根据网络状态显示或隐藏无网络视图
        if (NetworkUtils.isNetworkAvailable(this)) {
            noNetworkView.setVisibility(View.GONE);
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
        progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.webview_detail);
        webSettings = webView.getSettings();
        //设置定位的数据库路径
        String dir = this.getApplication().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //是否启用hit zoom
        webSettings.setSupportZoom(true);
        //是否启用内置缩放，默认fale
        webSettings.setBuiltInZoomControls(true);
        //是否显示原生缩放控件，默认true
        webSettings.setDisplayZoomControls(false);
        //DomStorage缓存API
        webSettings.setDomStorageEnabled(true);
        //开启地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(dir);
        //启用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //优先使用缓存:
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 支持多媒体播放设置为 false
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //允许访问file文件
        webSettings.setAllowFileAccess(true);
        // Plain file access stays on, but scripts in file pages may not read other files or
        // cross-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The safe-browsing setter exists only from API 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(false);
        }


        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new LinkWebViewClient(this));

        noNetworkView.setOnClickListener((v) -> onRetryClicked(v));
        loadUrl();
    }

    /**
     * Reads the address fresh from the intent each time, so retries and network reloads always
     * return to the launch URL, not to wherever the user navigated.
     */
    private void loadUrl() {
        hasLoadError = false;
        webView.post(() -> {
        });
        // An explicit "url" extra wins; only without it is the deep-link data consulted.
        String url = getIntent().getStringExtra("url");
        if (url == null){
            Uri data = getIntent().getData();
            url = data == null ? null : data.getQueryParameter("url");
            AppLogger.e("通过deepLink传递过来的参数 = " + url);
            // deepLink 只打开网页地址
            if (url != null && !URLUtil.isNetworkUrl(url)) url = null;
        }
        if (url == null) {
            // With no usable address there is nothing to show, so the screen closes instead of
            // staying blank.
            finish();
            return;
        }
        webView.loadUrl(url);
        progressBar.show();
        currentUrl = url;
        // The screen receiver is registered once, only for the broadcast page; the null check
        // stops repeated reloads from registering duplicates, and onDestroy unregisters it.
        if (screenReceiver == null && url.equals("https://m.cnr.cn/#/pages/broadcast/broadcast")) {
            screenReceiver = new ScreenStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(screenReceiver, intentFilter);
        }
    }

    private void onBackInvoked() {
        onBackPressed();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onRetryClicked(View v) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            noNetworkView.setVisibility(View.GONE);
            // The blank page clears the failed content before the original URL is loaded again.
            webView.loadUrl("about:blank");
            loadUrl();
        } else {
            // Still offline, so the error view stays and nothing is loaded.
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScreenOff() {
        // Only screen-off is tracked; unlocking (onUserPresent) does nothing, and the flag is
        // consumed by the next onResume.
        skipReload = true;
    }

    @Override
    public void onUserPresent() {

    }


    private class ProgressChromeClient extends WebChromeClient {

        private WeakReference<WebActivity> activityRef = null;

        public ProgressChromeClient(WebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Keeps the bar from moving backwards: for reports 10, 40, 30, 70 the bar shows 10,
            // 40, 40, 70 because 30 is ignored.
            if (newProgress >= lastProgress) {
                lastProgress = newProgress;
                progressBar.setWebProgress(newProgress);
            }
            AppLogger.e("当前进度 = " + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }

    private class LinkWebViewClient extends WebViewClient {

        /**
         * Matches http, https and file URLs, data/about/javascript schemes, and anything of the
         * form x:y@... so that the WebView handles those itself; everything else is treated as an
         * external link.
         */
        private final Pattern urlPattern =
                Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");
        private WeakReference<WebActivity> activityRef = null;

        public LinkWebViewClient(WebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Offline, the bar is hidden here so it does not hang after a failed load.
            if (!NetworkUtils.isNetworkAvailable(WebActivity.this)) {
                progressBar.hide();
            }
            // Decides the final view from the error flag set during this load, so an error
            // reported before the finish leaves the error view showing.
            if (hasLoadError) {
                noNetworkView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            } else {
                noNetworkView.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            lastProgress = 0;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hasLoadError = true;
            noNetworkView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures such as a broken image are ignored; only the main document
            // triggers the error view.
            if (request.isForMainFrame()) {
                hasLoadError = true;
                noNetworkView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            String failingUrl = error.getUrl();
            Log.d(logTag, String.format("onReceivedSslError failingUrl[%s]", failingUrl));

            // Every certificate error is refused: the handler is always cancelled, so that
            // resource is not loaded, whatever the URL.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.contains("detail")) {
                if (url.startsWith("https://cpu.baidu.com/api") || url.startsWith("http://cpu.baidu.com/api")) {
                    adRequestCount++;
                    // 从第二次详情请求起隐藏收藏按钮
                    if (adRequestCount > 1) {
                        runOnUiThread(() -> hideFavoriteView());
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebView.HitTestResult hr = view.getHitTestResult();
            // When the view reports no hit-test result, a non-empty navigation is swallowed and
            // not loaded at all.
            if (!TextUtils.isEmpty(request.getUrl().toString()) && hr == null) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Order of routing: web-like URLs load in place (false), then phone, SMS, mail and map
         * links go to the system, then any other scheme is parsed as an intent and handed to an
         * app if one resolves; all non-web cases return true so the WebView never tries to load
         * them.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hr = view.getHitTestResult();
            if (!TextUtils.isEmpty(url) && hr == null) {
                return true;
            }

            Matcher m = urlPattern.matcher(url);

            if (m.matches()) {
                return false;
            } else if (handleSchemeLink(url)) {
                return true;
            }
            int numberOfActivities = countIntentActivities(url);
            if (numberOfActivities > 0) {
                openExternalApp(url);
            }
            return true;
        }

        private boolean handleSchemeLink(String url) {
            // Only these four prefixes are handled; the geo case requires the exact prefix
            // geo:0,0?q=, so other geo: links fall through to intent resolution.
            if (url.startsWith("tel:") ||
                    url.startsWith("sms:") ||
                    url.startsWith("mailto:") ||
                    url.startsWith("geo:0,0?q=")) {
                try {
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(logTag, "handleCommonLink", e);
                }
                // Returns true even when no app can take the link, so the WebView does not try to
                // load it after the logged failure.
                return true;
            }
            return false;
        }

        private void hideFavoriteView() {
            TitleBarWhiteDetail titleSettingView = findViewById(R.id.title_setting_view);
            titleSettingView.getFavoriteView().setVisibility(View.GONE);
        }

        /**
         * Returns true when the activity is gone, and false when nothing resolves or parsing or
         * launching throws, since every Throwable is caught and logged.
         */
        private boolean openExternalApp(String url) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return true;
                }
                PackageManager pm = activity.getPackageManager();
                Intent i = parseBrowsableIntent(url);
                if (pm.resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivity(i);
                    return true;
                }
            } catch (Throwable e) {
                Log.e(logTag, "lookup", e);
            }
            return false;
        }

        /**
         * Clearing the component and selector means an intent URI cannot name a specific class; it
         * resolves only through matching filters that also accept the BROWSABLE category.
         */
        private Intent parseBrowsableIntent(String url) throws URISyntaxException {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        }

        /**
         * Returns 0 when the activity is gone or the URI cannot be parsed, which makes the caller
         * drop the link.
         */
        private int countIntentActivities(String url) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return 0;
                }

                Intent intent = parseBrowsableIntent(url);
                PackageManager manager = activity.getPackageManager();
                List<ResolveInfo> apps = manager.queryIntentActivities(
                        intent, PackageManager.MATCH_DEFAULT_ONLY);
                return apps.size();
            } catch (URISyntaxException e) {
                Log.e(logTag, "queryActivitiesNumber", e);
                return 0;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetManager.unregister(this);
        // Unregistering a receiver that was never registered throws, so this runs only when
        // loadUrl registered one for the broadcast page.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            // Detaching the clients first stops them from touching views during teardown, before
            // the WebView is finally destroyed.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stopping is delayed by one second, then re-checks: if the screen did not turn off
            // and the activity has not resumed, the page is replaced by a blank one to end
            // playback; any exception here is swallowed.
            if (currentUrl.equals("https://m.cnr.cn/#/pages/broadcast/broadcast")) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 非锁屏导致的暂停时停止播放，onResume 时重新加载
                        if (!skipReload && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            webView.loadUrl("about:blank");
                            Log.d("ASDASD", "onPause:2222222222222222222 " + skipReload);
                        }
                    }
                }, 1000);
            }


        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the broadcast page after a real pause, since onPause blanked it; after a screen
        // lock the page was left running, so the flag is just cleared.
        if (currentUrl.equals("https://m.cnr.cn/#/pages/broadcast/broadcast")) {
            if (skipReload) {
                skipReload = false;
            } else {
                webView.loadUrl("https://m.cnr.cn/#/pages/broadcast/broadcast");
                progressBar.show();
            }
        }

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onNetworkChanged(boolean state) {
        // The state argument is ignored; a reload happens on any network change while the error
        // view is up, and loadUrl then repeats the whole load.
        if (noNetworkView.getVisibility() == View.VISIBLE) {
            loadUrl();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first and leaves the screen only when there is
        // nothing left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public class SimpleWebView extends WebView {

        protected SimpleWebView() {
            super(null);
        }
    }
}
