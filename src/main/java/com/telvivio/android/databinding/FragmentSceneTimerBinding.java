/*
 * Binds the scene-timer layout: a back image, hour and minute NumberPickers, an OK text, and one
 * TextView for each of seven weekday names. bind checks all eleven children one at a time and
 * gives up at the first missing one, so a holder is built only when every view was found. Fields
 * are final and are set once in the private constructor. The inflate overloads create the view
 * tree and then route it through bind.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentSceneTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinute;

  /**
   * Fields, constructor parameters and bind all list the text views alphabetically (Friday,
   * Monday, Ok, Saturday, …), not in week order. Match arguments by name when editing.
   */
  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * Most parameters share the TextView type, so swapping two arguments still compiles. Keep this
   * order identical to the constructor call at the end of bind.
   */
  private FragmentSceneTimerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull NumberPicker npHour, @NonNull NumberPicker npMinute, @NonNull TextView tvFriday,
      @NonNull TextView tvMonday, @NonNull TextView tvOk, @NonNull TextView tvSaturday,
      @NonNull TextView tvSunday, @NonNull TextView tvThursday, @NonNull TextView tvTuesday,
      @NonNull TextView tvWednesday) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvOk = tvOk;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag: the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching is done separately below and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_scene_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneTimerBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      // Unlike the other ids, this one is read from a different package's R class.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.npHour;
      NumberPicker npHour = rootView.findViewById(id);
      if (npHour == null) {
        break missingId;
      }

      id = R.id.npMinute;
      NumberPicker npMinute = rootView.findViewById(id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.tvFriday;
      TextView tvFriday = rootView.findViewById(id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tvMonday;
      TextView tvMonday = rootView.findViewById(id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSaturday;
      TextView tvSaturday = rootView.findViewById(id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tvSunday;
      TextView tvSunday = rootView.findViewById(id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tvThursday;
      TextView tvThursday = rootView.findViewById(id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tvTuesday;
      TextView tvTuesday = rootView.findViewById(id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tvWednesday;
      TextView tvWednesday = rootView.findViewById(id);
      if (tvWednesday == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout's top element
      // to be a LinearLayout.
      return new FragmentSceneTimerBinding((LinearLayout) rootView, ivBack, npHour, npMinute,
          tvFriday, tvMonday, tvOk, tvSaturday, tvSunday, tvThursday, tvTuesday, tvWednesday);
    }
    // Example: if tvSunday is missing, the lookups through tvSaturday succeed, id holds
    // R.id.tvSunday, and the message reports that id's resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
