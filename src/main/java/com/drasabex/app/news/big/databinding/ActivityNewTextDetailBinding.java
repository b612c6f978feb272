/*
 * Binds the activity_new_text_detail layout: a LinearLayout root with back and close icons, a
 * progress bar, a refresh layout around a list, and a WebView. bind finds each of the six children
 * in a fixed order and builds the binding only when all exist. The first missing child ends the
 * search and is reported by resource name in a NullPointerException. inflate leads to bind.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.big.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNewTextDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final WebView webView;

    /**
     * Public, so a caller can also assemble the binding from views it already holds, without any
     * lookup or check.
     */
    public ActivityNewTextDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView closeIcon,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.closeIcon = closeIcon;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes in the XML are not applied, and whatever
        // container later receives the root decides its layout parameters.
        return bind(inflater.inflate(R.layout.activity_new_text_detail, null, false));
    }

    @NonNull
    public static ActivityNewTextDetailBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that is reported.
        int id;
        // backIcon is looked up first and webView last; a missing view stops the chain, so later
        // ones are not checked and only the first gap is reported.
        missingId: {
            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.webView;
            // The WebView is found like any other view, and the binding changes none of its
            // settings.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the bound root to be a LinearLayout; any other type
            // throws ClassCastException.
            return new ActivityNewTextDetailBinding((LinearLayout) rootView, backIcon, progressBar,
                    recyclerView, refreshLayout, closeIcon, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
