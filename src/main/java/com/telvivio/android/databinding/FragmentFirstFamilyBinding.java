/*
 * Holds the three views of the fragment_first_family layout (iv, ivBack and tvCreate) and offers
 * static helpers that inflate that layout or bind a view already inflated from it. The layout
 * declares no binding variables, so there is no setter or model field, only view references set
 * once in the constructor.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;

public abstract class FragmentFirstFamilyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCreate;

  /**
   * The subclass passes in the views it located and the number of fields it observes.
   */
  protected FragmentFirstFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivBack, TextView tvCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivBack = ivBack;
    this.tvCreate = tvCreate;
  }

  @NonNull
  public static FragmentFirstFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_first_family under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentFirstFamilyBinding>inflateInternal(inflater, R.layout.fragment_first_family, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirstFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the caller adds the returned root view.
    return ViewDataBinding.<FragmentFirstFamilyBinding>inflateInternal(inflater, R.layout.fragment_first_family, null, false, component);
  }

  @NonNull
  public static FragmentFirstFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_first_family.
    return (FragmentFirstFamilyBinding)bind(component, view, R.layout.fragment_first_family);
  }
}
