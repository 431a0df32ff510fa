/*
 * Declares the register-screen data binding for fragment_register. It holds six views as final
 * fields and a bindable LoginViewModel in mModel, whose setter subclasses must supply. The static
 * inflate and bind methods only pick a binding component and delegate to ViewDataBinding, which
 * creates the binding for this layout id. The overloads without a component use DataBindingUtil's
 * default one.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;
import com.telvivio.android.ui.login.LoginViewModel;

/**
 * 注册.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvLogin;

    @Bindable
    protected LoginViewModel mModel;

    /**
     * _localFieldCount tells the base class how many observable fields a subclass will track.
     */
    protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      EditText etAccount, EditText etCode, EditText etPwd, ImageView ivBack,
                                      ScrollView scrollView, TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAccount = etAccount;
        this.etCode = etCode;
        this.etPwd = etPwd;
        this.ivBack = ivBack;
        this.scrollView = scrollView;
        this.tvLogin = tvLogin;
    }

    /**
     * getModel returns whatever an implementation stores in mModel, and null until one is stored.
     */
    public abstract void setModel(@Nullable LoginViewModel model);

    @Nullable
    public LoginViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Passes the caller's component through unchanged; null is accepted.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register, parent,
                attachToParent, component);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // No parent and no attachment, so the root stays detached.
        return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRegisterBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        // Binds view as fragment_register; the cast relies on view having been inflated from that
        // layout.
        return (FragmentRegisterBinding) bind(component, view, R.layout.fragment_register);
    }
}
