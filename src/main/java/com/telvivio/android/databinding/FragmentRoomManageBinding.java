/*
 * Declares the data-binding base for the fragment_room_manage layout and exposes six child views
 * as final fields that a subclass constructor fills in. Every static inflate and bind overload
 * routes to ViewDataBinding with this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take an explicit component typed
 * as Object.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.R;

/**
 * Abstract, so instances come from ViewDataBinding.inflateInternal or bind, which create the
 * concrete subclass registered for this layout.
 */
public abstract class FragmentRoomManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddRoom;

  @NonNull
  public final TextView tvOk;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the views arrive
   * already located by that subclass.
   */
  protected FragmentRoomManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlTitle, RecyclerView rv, ScrollView scrollView,
      TextView tvAddRoom, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.scrollView = scrollView;
    this.tvAddRoom = tvAddRoom;
    this.tvOk = tvOk;
  }

  @NonNull
  public static FragmentRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_room_manage, adds it to root only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<FragmentRoomManageBinding>inflateInternal(inflater, R.layout.fragment_room_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomManageBinding>inflateInternal(inflater, R.layout.fragment_room_manage, null, false, component);
  }

  @NonNull
  public static FragmentRoomManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_room_manage.
    return (FragmentRoomManageBinding)bind(component, view, R.layout.fragment_room_manage);
  }
}
