/*
 * Abstract binding for the item_device_grid layout. It exposes nine views and stores two bindable
 * inputs, a DeviceBean and a room name, whose setters a subclass must implement and use to
 * schedule view updates. The getters return the stored fields directly. The static inflate and
 * bind methods create instances through ViewDataBinding with the default or a given component.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;
import com.tuya.smart.sdk.bean.DeviceBean;

public abstract class ItemDeviceGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBar;

  @NonNull
  public final ImageView ivMarkBg;

  @NonNull
  public final ImageView ivOnBg;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout rlMark;

  @NonNull
  public final RelativeLayout rlOffline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnOff;

  @NonNull
  public final TextView tvRoom;

  @Bindable
  protected DeviceBean mDev;

  @Bindable
  protected String mRoomName;

  /**
   * Views arrive by position: there are four ImageViews, two RelativeLayouts and three TextViews,
   * so a caller that swaps two of the same type still compiles but wires the wrong view.
   */
  protected ItemDeviceGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBar, ImageView ivMarkBg, ImageView ivOnBg, ImageView ivSetting,
      RelativeLayout rlMark, RelativeLayout rlOffline, TextView tvName, TextView tvOnOff,
      TextView tvRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBar = ivBar;
    this.ivMarkBg = ivMarkBg;
    this.ivOnBg = ivOnBg;
    this.ivSetting = ivSetting;
    this.rlMark = rlMark;
    this.rlOffline = rlOffline;
    this.tvName = tvName;
    this.tvOnOff = tvOnOff;
    this.tvRoom = tvRoom;
  }

  /**
   * An implementation must set mDev and mark it dirty; tvName, the icon and the mark area depend
   * on it in the implementing class.
   */
  public abstract void setDev(@Nullable DeviceBean dev);

  @Nullable
  public DeviceBean getDev() {
    return mDev;
  }

  /**
   * An implementation must set mRoomName and flag only the room text for update.
   */
  public abstract void setRoomName(@Nullable String roomName);

  @Nullable
  public String getRoomName() {
    return mRoomName;
  }

  @NonNull
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the parent and attach flag follow LayoutInflater's
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceGridBinding>inflateInternal(inflater, R.layout.item_device_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is neither attached nor given layout params from a container.
    return ViewDataBinding.<ItemDeviceGridBinding>inflateInternal(inflater, R.layout.item_device_grid, null, false, component);
  }

  public static ItemDeviceGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class wraps the already inflated view.
    return (ItemDeviceGridBinding)bind(component, view, R.layout.item_device_grid);
  }
}
