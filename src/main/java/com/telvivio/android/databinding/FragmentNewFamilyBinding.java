/*
 * Abstract data-binding base for the fragment_new_family layout: holds the bound views as public
 * final fields and the bindable model variable. The static inflate and bind methods go through
 * ViewDataBinding, which builds the concrete subclass for this layout id; the subclass implements
 * setModel and the actual view updates. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.R;
import com.telvivio.android.ui.family.create.NewFamilyViewModel;

public abstract class FragmentNewFamilyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddRoom;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvOk;

  /**
   * The bound NewFamilyViewModel; written only by the subclass's setModel, read by getModel and by
   * the binding logic. May be null.
   */
  @Bindable
  protected NewFamilyViewModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, passed unchanged to
   * ViewDataBinding.
   */
  protected FragmentNewFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivBack, LinearLayout llCity, RelativeLayout rlTitle,
      RecyclerView rv, ScrollView scrollView, TextView tvAddRoom, TextView tvCity,
      TextView tvCounter, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivBack = ivBack;
    this.llCity = llCity;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.scrollView = scrollView;
    this.tvAddRoom = tvAddRoom;
    this.tvCity = tvCity;
    this.tvCounter = tvCounter;
    this.tvOk = tvOk;
  }

  public NewFamilyViewModel getModel() {
    return mModel;
  }

  /**
   * Implementations must store the model and schedule a rebind so the views pick up its values.
   */
  public abstract void setModel(@Nullable NewFamilyViewModel model);

  @NonNull
  public static FragmentNewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, then defers to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentNewFamilyBinding>inflateInternal(inflater, R.layout.fragment_new_family, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the tree is created detached.
    return ViewDataBinding.<FragmentNewFamilyBinding>inflateInternal(inflater, R.layout.fragment_new_family, null, false, component);
  }

  @NonNull
  public static FragmentNewFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding for this layout id and returns it as a
    // ViewDataBinding, hence the cast.
    return (FragmentNewFamilyBinding)bind(component, view, R.layout.fragment_new_family);
  }
}
