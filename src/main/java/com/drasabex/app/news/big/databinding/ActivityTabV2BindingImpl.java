/*
 * Concrete binding for activity_tab_v2. The constructor maps the layout's views into an array,
 * passes them to the parent class and schedules a first rebind. A long of dirty flags, guarded by
 * synchronized(this), records whether a rebind is pending. executeBindings only clears it, because
 * no view attribute here is driven by the vm variable.
 */
package com.drasabex.app.news.big.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.big.BR;
import com.drasabex.app.news.big.R;

public class ActivityTabV2BindingImpl extends ActivityTabV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // vp_content maps to slot 1 of the bindings array and the root takes slot 0, which is why
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.vp_content, 1);
    }

    public ActivityTabV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityTabV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.drasabex.app.news.big.CustomNoScrollViewPager) bindings[1]
            );
        // Clears the tag the mapping step read from the root, then setRootTag stores this binding
        // on the view so it can be found from the root later.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false, and a non-MainVM value passed for vm
        // throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.drasabex.app.news.infostream.business.vm.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.drasabex.app.news.infostream.business.vm.MainVM Vm) {
        // Only stores the reference: no dirty flag is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2 before
     * the first bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
