/*
 * Binds a category grid cell through the data binding library rather than plain view lookups. The
 * abstract class holds the icon and name views plus two bindable properties, a category and a
 * count; concrete subclasses must implement their setters. The static inflate and bind methods
 * resolve layout item_category_grid through ViewDataBinding and DataBindingUtil and cast the
 * result to this type. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads that take one.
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
import com.sahooz.tuya.definition.Category;

public abstract class ItemCategoryGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected Category mCategory;

  /**
   * Current count; declared as a boxed Integer, so it may be null, for example before setCount is
   * first called.
   */
  @Bindable
  protected Integer mCount;

  /**
   * The root view and local field count go to ViewDataBinding; this class only keeps the two child
   * views.
   */
  protected ItemCategoryGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * Abstract, so storing the value and refreshing the bound views is left to the concrete binding.
   */
  public abstract void setCategory(@Nullable Category category);

  @Nullable
  public Category getCategory() {
    return mCategory;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  @NonNull
  public static ItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, which this method casts to this
    // type.
    return ((ItemCategoryGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category_grid, root, attachToRoot, component));
  }

  @NonNull
  public static ItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no root and no attachment, so the caller must add the returned root
    // view.
    return ((ItemCategoryGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category_grid, null, false, component));
  }

  public static ItemCategoryGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id and casts the result to this type.
    return (ItemCategoryGridBinding)bind(component, view, R.layout.item_category_grid);
  }
}
