/*
 * Wraps an inflated dialog_scene_action_temp_controller layout with a LinearLayout root and
 * exposes twelve of its child views as final fields: five ImageViews, two LinearLayouts, two
 * Spinners and three TextViews. Both inflate methods end in bind. bind checks each id in a fixed
 * order and returns a fully populated binding only if every view exists, otherwise throwing a
 * NullPointerException that names the first absent id. Instances come only from bind, because the
 * constructor is private.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class DialogSceneActionTempControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLevelChoose;

  @NonNull
  public final ImageView ivModeChoose;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivSwitchChoose;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Holds the Spinner exactly as found in the layout. No adapter or selection is set anywhere in
   * this class.
   */
  @NonNull
  public final Spinner spinnerLevel;

  @NonNull
  public final Spinner spinnerMode;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private DialogSceneActionTempControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLevelChoose,
      @NonNull ImageView ivModeChoose, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivSwitchChoose, @NonNull LinearLayout llControl,
      @NonNull LinearLayout llTitle, @NonNull Spinner spinnerLevel, @NonNull Spinner spinnerMode,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    // Called only from bind, after all twelve views were found, so every public field is non-null
    // for the binding's whole life.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLevelChoose = ivLevelChoose;
    this.ivModeChoose = ivModeChoose;
    this.ivSwitch = ivSwitch;
    this.ivSwitchChoose = ivSwitchChoose;
    this.llControl = llControl;
    this.llTitle = llTitle;
    this.spinnerLevel = spinnerLevel;
    this.spinnerMode = spinnerMode;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneActionTempControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no parent LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneActionTempControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself for bind. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_scene_action_temp_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneActionTempControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is reassigned right before each lookup, a break leaves it at the id that failed.
    // For example, if ivModeChoose and spinnerMode are both absent, the third assignment breaks
    // first, so ivModeChoose is reported and spinnerMode is never checked.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLevelChoose;
      ImageView ivLevelChoose = rootView.findViewById(id);
      if (ivLevelChoose == null) {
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

      // The two Spinner lookups follow both LinearLayout lookups. findViewById's generic result is
      // cast to Spinner here, so a view of another class under this id throws ClassCastException.
      id = R.id.spinnerLevel;
      Spinner spinnerLevel = rootView.findViewById(id);
      if (spinnerLevel == null) {
        break missingId;
      }

      id = R.id.spinnerMode;
      Spinner spinnerMode = rootView.findViewById(id);
      if (spinnerMode == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The root is then cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new DialogSceneActionTempControllerBinding((LinearLayout) rootView, ivClose,
          ivLevelChoose, ivModeChoose, ivSwitch, ivSwitchChoose, llControl, llTitle, spinnerLevel,
          spinnerMode, tvLeft, tvRight, tvTitle);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
