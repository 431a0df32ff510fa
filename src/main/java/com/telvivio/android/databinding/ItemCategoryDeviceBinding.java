/*
 * Binds a device tile whose SquareLinearLayout root holds three labels for a name, an on/off state
 * and a room. The inflate overloads create it from item_category_device and delegate to bind. bind
 * finds the three labels by id in a fixed order and throws NullPointerException naming the first
 * one it cannot find.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;
import com.telvivio.android.widget.SquareLinearLayout;

public final class ItemCategoryDeviceBinding implements ViewBinding {
  /**
   * getRoot returns this; bind's cast makes SquareLinearLayout the required root type.
   */
  @NonNull
  private final SquareLinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnOff;

  @NonNull
  public final TextView tvRoom;

  /**
   * Private, so only bind creates instances, after checking each label for null.
   */
  private ItemCategoryDeviceBinding(@NonNull SquareLinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvOnOff, @NonNull TextView tvRoom) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvOnOff = tvOnOff;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public SquareLinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed and nothing is attached, so the caller places the returned root.
   */
  @NonNull
  public static ItemCategoryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, because attach is false.
    View root = inflater.inflate(R.layout.item_category_device, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // The label order sets the reported id: if tvOnOff is absent, id is R.id.tvOnOff at the break
    // and tvRoom is never searched.
    missingId: {
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnOff;
      TextView tvOnOff = rootView.findViewById(id);
      if (tvOnOff == null) {
        break missingId;
      }

      id = R.id.tvRoom;
      TextView tvRoom = rootView.findViewById(id);
      if (tvRoom == null) {
        break missingId;
      }

      // Reached only with all three labels found; the cast then requires the square root type.
      return new ItemCategoryDeviceBinding((SquareLinearLayout) rootView, tvName, tvOnOff, tvRoom);
    }
    // Converts the id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
