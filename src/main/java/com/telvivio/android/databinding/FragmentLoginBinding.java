/*
 * Exposes the views of the fragment_login layout together with a bindable LoginViewModel, building
 * on the data binding library's ViewDataBinding. Its inflate overloads pass the fragment_login
 * layout and a binding component, by default the one from DataBindingUtil, to inflateInternal. Its
 * bind overloads attach to an existing view tree instead. The class is abstract: setModel has no
 * body here, so a concrete subclass supplies it and decides how the model reaches the views.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;
import com.telvivio.android.ui.login.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Holds the model last given to setModel and is what getModel returns.
   */
  @Bindable
  protected LoginViewModel mModel;

  /**
   * Passes the component, root and field count to ViewDataBinding and keeps the six child views.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etPwd, ScrollView scrollView, TextView tvFind, TextView tvLogin,
      TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.scrollView = scrollView;
    this.tvFind = tvFind;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  /**
   * Left to a concrete subclass. A null model is allowed by the annotation.
   */
  public abstract void setModel(@Nullable LoginViewModel model);

  /**
   * Returns mModel as stored. It may be null if no model has been set.
   */
  @Nullable
  public LoginViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, root and attachToRoot are passed straight through, so
    // attaching is done by the inflater itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the inflated root is returned detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id fragment_login matching this binding type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
