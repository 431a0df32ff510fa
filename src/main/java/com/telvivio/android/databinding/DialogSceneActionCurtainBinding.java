/*
 * Wraps an inflated dialog_scene_action_curtain layout, whose root is a LinearLayout, and exposes
 * nine of its child views as final fields. Both inflate methods end in bind. bind looks each child
 * up by id in a fixed order and builds the object only when every lookup succeeds; otherwise it
 * throws with the first id it could not find. The constructor is private, so bind is the only way
 * to get an instance, and each field is set once there.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class DialogSceneActionCurtainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPercentChoose;

  @NonNull
  public final LinearLayout llPercent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SeekBar skbPercent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private DialogSceneActionCurtainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPercentChoose, @NonNull LinearLayout llPercent,
      @NonNull LinearLayout llTitle, @NonNull SeekBar skbPercent, @NonNull TextView tvLeft,
      @NonNull TextView tvPercent, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPercentChoose = ivPercentChoose;
    this.llPercent = llPercent;
    this.llTitle = llTitle;
    this.skbPercent = skbPercent;
    this.tvLeft = tvLeft;
    this.tvPercent = tvPercent;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneActionCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneActionCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs. When given, parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_scene_action_curtain, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneActionCurtainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten just before every lookup, so after a break it still holds the id that
    // failed. For example, if ivClose is found but ivPercentChoose is not, the second assignment
    // is the last one run and ivPercentChoose is the id reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPercentChoose;
      ImageView ivPercentChoose = rootView.findViewById(id);
      if (ivPercentChoose == null) {
        break missingId;
      }

      id = R.id.llPercent;
      LinearLayout llPercent = rootView.findViewById(id);
      if (llPercent == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.skbPercent;
      SeekBar skbPercent = rootView.findViewById(id);
      if (skbPercent == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine children are found. A root that is not a LinearLayout
      // therefore throws ClassCastException here, not the missing-view message.
      return new DialogSceneActionCurtainBinding((LinearLayout) rootView, ivClose, ivPercentChoose,
          llPercent, llTitle, skbPercent, tvLeft, tvPercent, tvRight, tvTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
