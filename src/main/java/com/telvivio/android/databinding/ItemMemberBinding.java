/*
 * Declares the data binding for a family member row. It holds the account and name labels and a
 * MemberBean variable that a subclass binds into them. Static inflate and bind methods create or
 * wrap item_member views through ViewDataBinding. Some overloads take an explicit binding
 * component, and the others use DataBindingUtil's default.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;
import com.tuya.smart.home.sdk.bean.MemberBean;

/**
 * Data binding for one family member row (name and account); the concrete subclass implements setMember.
 */
public abstract class ItemMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected MemberBean mMember;

  protected ItemMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAccount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccount = tvAccount;
    this.tvName = tvName;
  }

  public abstract void setMember(@Nullable MemberBean member);

  /**
   * Returns mMember, which is null until something assigns it.
   */
  @Nullable
  public MemberBean getMember() {
    return mMember;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so with true the inflater adds the inflated view
    // to root.
    return ViewDataBinding.<ItemMemberBinding>inflateInternal(inflater, R.layout.item_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberBinding>inflateInternal(inflater, R.layout.item_member, null, false, component);
  }

  public static ItemMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for view, cast to ItemMemberBinding. This two-argument form is deprecated;
   * the one-argument bind supplies the default component.
   */
  @Deprecated
  public static ItemMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMemberBinding)bind(component, view, R.layout.item_member);
  }
}
