// Stand-in for MVVMHabit's BaseActivity (me.goldze.mvvmhabit), a small replacement, not the real library:
// binds the layout through DataBindingUtil, sets the view model as the layout variable and calls the hooks.
package me.goldze.mvvmhabit.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // A null from initViewModel stays null here; MVVMHabit instead builds the VM class named
        // in the generic type itself.
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        initData();
        initViewObservable();
    }

    /** The layout to bind. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The BR id of the layout's view-model variable. */
    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
