/*
 * Wraps the dialog_scene_action_ac layout, rooted at a LinearLayout, in an object holding sixteen
 * final child references. These are six ImageView, three LinearLayout, one SeekBar, two Spinner
 * and four TextView children. inflate creates the tree and hands it to bind. bind can also be
 * called on an existing tree. It finds each child by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class DialogSceneActionAcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivModeChoose;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivSwitchChoose;

  @NonNull
  public final ImageView ivTempChoose;

  @NonNull
  public final ImageView ivWindChoose;

  @NonNull
  public final LinearLayout llColorTemp;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * bind only locates this SeekBar and does not set its range, progress or listener. Any such
   * setup happens after bind returns.
   */
  @NonNull
  public final SeekBar skbTemp;

  /**
   * bind attaches no adapter or selection listener to either Spinner, so whatever they hold after
   * binding comes from the layout or from later caller code.
   */
  @NonNull
  public final Spinner spinnerMode;

  @NonNull
  public final Spinner spinnerWind;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all sixteen views already checked against
   * null.
   */
  private DialogSceneActionAcBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivModeChoose, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivSwitchChoose, @NonNull ImageView ivTempChoose,
      @NonNull ImageView ivWindChoose, @NonNull LinearLayout llColorTemp,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llTitle, @NonNull SeekBar skbTemp,
      @NonNull Spinner spinnerMode, @NonNull Spinner spinnerWind, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTemp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivModeChoose = ivModeChoose;
    this.ivSwitch = ivSwitch;
    this.ivSwitchChoose = ivSwitchChoose;
    this.ivTempChoose = ivTempChoose;
    this.ivWindChoose = ivWindChoose;
    this.llColorTemp = llColorTemp;
    this.llControl = llControl;
    this.llTitle = llTitle;
    this.skbTemp = skbTemp;
    this.spinnerMode = spinnerMode;
    this.spinnerWind = spinnerWind;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTemp = tvTemp;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root that bind received. It is typed as LinearLayout because bind casts to that
   * type before constructing the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneActionAcBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent with attachToParent false. The root is
    // therefore detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneActionAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the view handed to bind is the layout's root in every
    // case. If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_scene_action_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneActionAcBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the failing id in it. For example, if
    // ivSwitch is absent, the block stops there and reports ivSwitch even if later views such as
    // skbTemp or spinnerWind are also missing.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivModeChoose;
      ImageView ivModeChoose = rootView.findViewById(id);
      if (ivModeChoose == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivSwitchChoose;
      ImageView ivSwitchChoose = rootView.findViewById(id);
      if (ivSwitchChoose == null) {
        break missingId;
      }

      id = R.id.ivTempChoose;
      ImageView ivTempChoose = rootView.findViewById(id);
      if (ivTempChoose == null) {
        break missingId;
      }

      id = R.id.ivWindChoose;
      ImageView ivWindChoose = rootView.findViewById(id);
      if (ivWindChoose == null) {
        break missingId;
      }

      id = R.id.llColorTemp;
      LinearLayout llColorTemp = rootView.findViewById(id);
      if (llColorTemp == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.skbTemp;
      SeekBar skbTemp = rootView.findViewById(id);
      if (skbTemp == null) {
        break missingId;
      }

      id = R.id.spinnerMode;
      Spinner spinnerMode = rootView.findViewById(id);
      if (spinnerMode == null) {
        break missingId;
      }

      id = R.id.spinnerWind;
      Spinner spinnerWind = rootView.findViewById(id);
      if (spinnerWind == null) {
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

      id = R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeeded. The cast then needs rootView to be a
      // LinearLayout, or it throws a ClassCastException here instead of the missing-view error.
      return new DialogSceneActionAcBinding((LinearLayout) rootView, ivClose, ivModeChoose,
          ivSwitch, ivSwitchChoose, ivTempChoose, ivWindChoose, llColorTemp, llControl, llTitle,
          skbTemp, spinnerMode, spinnerWind, tvLeft, tvRight, tvTemp, tvTitle);
    }
    // getResourceName turns the saved integer id into its package:type/entry name, so the thrown
    // NullPointerException identifies the absent view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
