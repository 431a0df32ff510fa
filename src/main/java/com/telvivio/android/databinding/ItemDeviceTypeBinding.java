/*
 * Declares the data binding for one device type tile. It keeps the icon and name views and the
 * DeviceType variable mType, while a subclass applies mType to the views. The static inflate and
 * bind methods create or attach to the item_device_type layout through ViewDataBinding, optionally
 * with an explicit binding component. The overloads without one use DataBindingUtil's default
 * component.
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
import com.telvivio.android.entity.DeviceType;

/**
 * Data binding for one device type tile (icon and name); the concrete subclass implements setType.
 */
public abstract class ItemDeviceTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * getType returns this field as it is, so it stays null until something assigns it.
   */
  @Bindable
  protected DeviceType mType;

  protected ItemDeviceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public abstract void setType(@Nullable DeviceType type);

  @Nullable
  public DeviceType getType() {
    return mType;
  }

  @NonNull
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with the item_device_type layout. The
    // non-deprecated overloads differ only in supplying the default component.
    return ViewDataBinding.<ItemDeviceTypeBinding>inflateInternal(inflater, R.layout.item_device_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceTypeBinding>inflateInternal(inflater, R.layout.item_device_type, null, false, component);
  }

  public static ItemDeviceTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for view and this layout to ItemDeviceTypeBinding.
    return (ItemDeviceTypeBinding)bind(component, view, R.layout.item_device_type);
  }
}
