/*
 * Wraps one inflated view tree rooted in a LinearLayout that holds a Lottie animation view, a
 * progress bar and a text view. inflate creates the tree from the layout id and hands it to bind.
 * bind resolves the three children in order and returns a binding whose fields are all non-null,
 * or throws for the first one missing.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class InfoStreamHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ProgressBar headerProgressbar;

    @NonNull
    public final TextView headerText;

    /**
     * Reachable only through bind, which passes in views it has already found.
     */
    private InfoStreamHeaderLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull ProgressBar headerProgressbar,
            @NonNull TextView headerText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.headerProgressbar = headerProgressbar;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoStreamHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the inflater still uses parent for the root's layout params but
     * returns the root itself, which bind needs; true adds the root afterwards and so needs parent
     * to be non-null.
     */
    @NonNull
    public static InfoStreamHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558548, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoStreamHeaderLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that is reported.
        int id;
        // If the animation view is found but the progress bar is not, id is 2131362222 when the
        // block is left, and getResourceName below turns it into the name shown in the message.
        missingId: {
            id = 2131361909;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = 2131362222;
            ProgressBar headerProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (headerProgressbar == null) {
                break missingId;
            }

            id = 2131362223;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            return new InfoStreamHeaderLayoutBinding((LinearLayout) rootView, animationView,
                    headerProgressbar, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
