/*
 * Abstract base for the add-member data-binding layout. It exposes seven non-null child views and
 * one bindable AddMemberViewModel named vm, while a subclass supplies setVm and the code that
 * pushes values into the views. All inflate and bind overloads go through ViewDataBinding with the
 * fragment_add_member layout. They use DataBindingUtil's default component unless a component is
 * passed to one of the deprecated overloads.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;
import com.telvivio.android.ui.family.manage.AddMemberViewModel;

public abstract class FragmentAddMemberBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNameCounter;

  /**
   * Holds the view model last given to setVm; getVm returns it and yields null until one is set.
   */
  @Bindable
  protected AddMemberViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch. The
   * views are stored exactly as the subclass passes them.
   */
  protected FragmentAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etName, ImageView ivAdmin, ImageView ivBack,
      RelativeLayout rlTitle, TextView tvAdd, TextView tvNameCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etName = etName;
    this.ivAdmin = ivAdmin;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvAdd = tvAdd;
    this.tvNameCounter = tvNameCounter;
  }

  /**
   * Implemented by the subclass, which stores vm and decides which parts of the layout to refresh.
   */
  public abstract void setVm(@Nullable AddMemberViewModel vm);

  @Nullable
  public AddMemberViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding object, adding it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentAddMemberBinding>inflateInternal(inflater, R.layout.fragment_add_member, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, because no parent is given; the caller places the returned root view itself.
    return ViewDataBinding.<FragmentAddMemberBinding>inflateInternal(inflater, R.layout.fragment_add_member, null, false, component);
  }

  public static FragmentAddMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns the binding registered for this layout id; the cast requires
    // that binding to be this type.
    return (FragmentAddMemberBinding)bind(component, view, R.layout.fragment_add_member);
  }
}
