/*
 * Declares the data-binding contract for the fragment_family_settings layout. It holds twelve view
 * fields for a name field, city and room rows, a member list, a scroll container and several
 * action texts, plus a bindable FamilySettingsViewModel. The class is abstract: a concrete
 * subclass supplies setVm and the binding logic. All inflate and bind overloads end in
 * ViewDataBinding's internal factories with this layout's id, and the non-deprecated ones pass the
 * default component from DataBindingUtil.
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
import com.telvivio.android.ui.family.manage.FamilySettingsViewModel;

public abstract class FragmentFamilySettingsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llRoom;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSave;

  @Bindable
  protected FamilySettingsViewModel mVm;

  /**
   * Protected; only the subclass created for this layout calls it, passing the views and the
   * number of local fields to ViewDataBinding.
   */
  protected FragmentFamilySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivBack, LinearLayout llCity, LinearLayout llRoom,
      RelativeLayout rlTitle, RecyclerView rv, ScrollView scrollView, TextView tvAddMember,
      TextView tvCity, TextView tvCounter, TextView tvDelete, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivBack = ivBack;
    this.llCity = llCity;
    this.llRoom = llRoom;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.scrollView = scrollView;
    this.tvAddMember = tvAddMember;
    this.tvCity = tvCity;
    this.tvCounter = tvCounter;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
  }

  /**
   * Implemented by the concrete subclass, which stores vm in mVm so the layout expressions can use
   * it. Passing null is allowed.
   */
  public abstract void setVm(@Nullable FamilySettingsViewModel vm);

  /**
   * Returns whatever setVm last stored, or null if it was never called.
   */
  @Nullable
  public FamilySettingsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFamilySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding for it; root and
    // attachToRoot have their usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentFamilySettingsBinding>inflateInternal(inflater, R.layout.fragment_family_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFamilySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<FragmentFamilySettingsBinding>inflateInternal(inflater, R.layout.fragment_family_settings, null, false, component);
  }

  @NonNull
  public static FragmentFamilySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id. The cast assumes the view
    // was inflated from fragment_family_settings.
    return (FragmentFamilySettingsBinding)bind(component, view, R.layout.fragment_family_settings);
  }
}
