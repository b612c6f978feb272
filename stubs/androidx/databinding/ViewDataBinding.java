// Stand-in for the data-binding runtime (androidx.databinding), a small replacement, not the real library: the base of
// binding classes, with the members they call. Subclasses that bind no variables need override nothing.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Sets a layout variable by its BR id; false if the layout has no such variable. */
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    public void invalidateAll() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    protected void executeBindings() {
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    /** Runs the pending bindings on the UI thread. */
    protected void requestRebind() {
        // Every call posts another run. The library skips the post while one is already pending
        // and waits for the next frame.
        mRoot.post(this::executePendingBindings);
    }

    protected void setRootTag(View view) {
        // The binding goes into the view's plain tag, replacing any tag it had; the library keys
        // it under its own id.
        view.setTag(this);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Index 0 holds the root; every view whose id is a key of viewsWithIds goes to that index. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index > 0 && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) mapViews(group.getChildAt(i), bindings, viewsWithIds);
        }
    }

    /** Layouts included with a binding of their own (none in this app). */
    protected static class IncludedLayouts {
    }
}
