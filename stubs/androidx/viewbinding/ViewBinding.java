// Stand-in for the view-binding runtime (androidx.viewbinding), not the real library.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
