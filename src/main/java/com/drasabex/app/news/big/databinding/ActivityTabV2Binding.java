/*
 * Declares the data-binding view of activity_tab_v2: the root ConstraintLayout, the pager
 * vpContent and a bindable MainVM variable. Static inflate and bind entry points all route through
 * DataBindingUtil's default component. setVm is abstract, so instances come from these factories
 * and a subclass rather than from this class directly.
 */
package com.drasabex.app.news.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.big.CustomNoScrollViewPager;
import com.drasabex.app.news.big.R;
import com.drasabex.app.news.infostream.business.vm.MainVM;

public abstract class ActivityTabV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomNoScrollViewPager vpContent;

  /**
   * Written by the subclass's setVm and read back by getVm; it stays null until a view model is
   * set.
   */
  @Bindable
  protected MainVM mVm;

  /**
   * _localFieldCount is handed to ViewDataBinding for its observable-field tracking; the two views
   * are those found when the layout was mapped.
   */
  protected ActivityTabV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, CustomNoScrollViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.vpContent = vpContent;
  }

  public abstract void setVm(@Nullable MainVM vm);

  @Nullable
  public MainVM getVm() {
    return mVm;
  }

  /**
   * The two-argument and four-argument overloads both end in ViewDataBinding.inflateInternal with
   * the activity_tab_v2 layout id; this shortest form neither parents nor attaches the inflated
   * root.
   */
  @NonNull
  public static ActivityTabV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tab_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tab_v2, null, false, component);
  }

  public static ActivityTabV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Relies on the static ViewDataBinding.bind for this layout id; the cast assumes the binding it
   * returns is an ActivityTabV2Binding.
   */
  @Deprecated
  public static ActivityTabV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTabV2Binding)bind(component, view, R.layout.activity_tab_v2);
  }
}
