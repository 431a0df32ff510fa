/*
 * Wraps the dialog_pick_scene_time layout, rooted at a LinearLayout, in an object holding final
 * references to four NumberPicker children and two TextView children. inflate creates the view
 * tree and hands it to bind. bind can also be used on an existing tree. It resolves every child by
 * id and returns a binding only when all six exist; otherwise it throws, naming the first id it
 * could not find.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class DialogPickSceneTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npEndHour;

  @NonNull
  public final NumberPicker npEndMinute;

  @NonNull
  public final NumberPicker npStartHour;

  @NonNull
  public final NumberPicker npStartMinute;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so instances come only from bind, which passes none of the six children as null.
   */
  private DialogPickSceneTimeBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npEndHour, @NonNull NumberPicker npEndMinute,
      @NonNull NumberPicker npStartHour, @NonNull NumberPicker npStartMinute,
      @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.npEndHour = npEndHour;
    this.npEndMinute = npEndMinute;
    this.npStartHour = npStartHour;
    this.npStartMinute = npStartMinute;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickSceneTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickSceneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater. This way the value
    // handed to bind is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_pick_scene_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickSceneTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups check the end pickers before the start pickers. If npEndMinute and npStartHour are
    // both absent, the block breaks at npEndMinute, so only that id is reported.
    missingId: {
      id = R.id.npEndHour;
      NumberPicker npEndHour = rootView.findViewById(id);
      if (npEndHour == null) {
        break missingId;
      }

      id = R.id.npEndMinute;
      NumberPicker npEndMinute = rootView.findViewById(id);
      if (npEndMinute == null) {
        break missingId;
      }

      id = R.id.npStartHour;
      NumberPicker npStartHour = rootView.findViewById(id);
      if (npStartHour == null) {
        break missingId;
      }

      id = R.id.npStartMinute;
      NumberPicker npStartMinute = rootView.findViewById(id);
      if (npStartMinute == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new DialogPickSceneTimeBinding((LinearLayout) rootView, npEndHour, npEndMinute,
          npStartHour, npStartMinute, tvLeft, tvRight);
    }
    // getResourceName turns the saved integer id into its package:type/entry name, so the message
    // names the view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
