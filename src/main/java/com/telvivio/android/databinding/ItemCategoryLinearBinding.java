/*
 * Abstract binding for the item_category_linear layout. It holds the icon and name views and
 * stores the bindable category and count, but leaves both setters to a subclass that must also
 * schedule view updates. The static inflate and bind methods build instances through
 * ViewDataBinding, using either DataBindingUtil's default component or one passed in by the
 * caller.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;

public abstract class ItemCategoryLinearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected com.sahooz.tuya.definition.Category mCategory;

  @Bindable
  protected Integer mCount;

  /**
   * The subclass finds the views first and passes them in; _localFieldCount sizes the base class's
   * table of watched observable fields.
   */
  protected ItemCategoryLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * An implementation must store into mCategory and mark it dirty; getCategory only returns the
   * field, so it can show a new value before the views have been updated.
   */
  public abstract void setCategory(@Nullable com.sahooz.tuya.definition.Category category);

  @Nullable
  public com.sahooz.tuya.definition.Category getCategory() {
    return mCategory;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  @NonNull
  public static ItemCategoryLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag follow LayoutInflater's rules: the parent supplies layout params, and
    // the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryLinearBinding>inflateInternal(inflater, R.layout.item_category_linear, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is never attached and gets no layout params from a container.
    return ViewDataBinding.<ItemCategoryLinearBinding>inflateInternal(inflater, R.layout.item_category_linear, null, false, component);
  }

  public static ItemCategoryLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class wraps an already inflated view.
    return (ItemCategoryLinearBinding)bind(component, view, R.layout.item_category_linear);
  }
}
