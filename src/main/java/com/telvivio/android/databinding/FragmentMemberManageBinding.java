/*
 * Declares the member screen's binding: seven views that the subclass supplies through the
 * constructor, the bindable mVm, and static factories that inflate or bind the
 * fragment_member_manage layout through the data binding library. The concrete class is not named
 * here. inflateInternal and bind pick it by the layout id, so every factory returns whatever the
 * mapper registers for that layout.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;
import com.telvivio.android.ui.family.manage.MemberManageViewModel;

/**
 * Data binding for the member screen; the concrete subclass implements setVm and keeps the views in sync with mVm.
 */
public abstract class FragmentMemberManageBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setVm runs; getVm returns it as it is.
   */
  @Bindable
  protected MemberManageViewModel mVm;

  /**
   * _localFieldCount sizes the table of observed fields that the subclass registers; the views
   * arrive already looked up, in this fixed parameter order.
   */
  protected FragmentMemberManageBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAccount, EditText etName, ImageView ivAdmin, ImageView ivBack, TextView tvDelete, TextView tvSave, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etName = etName;
    this.ivAdmin = ivAdmin;
    this.ivBack = ivBack;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable MemberManageViewModel vm);

  @Nullable
  public MemberManageViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings in this package, attaching is left to inflateInternal, which gets
    // root and attachToRoot unchanged.
    return ViewDataBinding.<FragmentMemberManageBinding>inflateInternal(inflater, R.layout.fragment_member_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentMemberManageBinding>inflateInternal(inflater, R.layout.fragment_member_manage, null, false, component);
  }

  public static FragmentMemberManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_member_manage, because the binding
    // class is chosen by that layout id.
    return (FragmentMemberManageBinding)bind(component, view, R.layout.fragment_member_manage);
  }
}
