/*
 * Binds an automation row with a LinearLayout root that shows an icon, a switch image and labels
 * for an action, a name and a room. Either inflate overload builds the row from item_auto and
 * passes the root to bind. bind checks each of five ids in order and returns the binding only if
 * all are present. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class ItemAutoBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the cast in bind makes LinearLayout a hard requirement.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Switch image for the row; nothing here sets its state, which is left to callers.
   */
  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoom;

  /**
   * Private, so every binding comes out of bind with all fields non-null.
   */
  private ItemAutoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSwitch, @NonNull TextView tvAction, @NonNull TextView tvName,
      @NonNull TextView tvRoom) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSwitch = ivSwitch;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the caller gets a detached row to add to a container later.
   */
  @NonNull
  public static ItemAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here; any attaching is left to the explicit step below, controlled by
    // attachToParent.
    View root = inflater.inflate(R.layout.item_auto, parent, false);
    // If attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // For example, if ivSwitch is missing, the block is left with id equal to R.id.ivSwitch, and
    // the three text lookups after it are skipped.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoom;
      TextView tvRoom = rootView.findViewById(id);
      if (tvRoom == null) {
        break missingId;
      }

      // All five children were found, so each field passed here is non-null.
      return new ItemAutoBinding((LinearLayout) rootView, ivIcon, ivSwitch, tvAction, tvName, tvRoom);
    }
    // Maps the stored id to its resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
