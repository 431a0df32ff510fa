/*
 * Wraps an inflated dialog_scene_action_light layout with a LinearLayout root and exposes 21 of
 * its child views as final fields: seven ImageViews, five LinearLayouts, three SeekBars and six
 * TextViews. Both inflate methods pass into bind. bind finds each child by id in a fixed order and
 * constructs the binding only when all 21 are present. The first absent id ends the search and is
 * reported in a NullPointerException. The constructor is private, so instances come only from
 * bind, and no field changes after construction.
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

public final class DialogSceneActionLightBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to LinearLayout. getRoot returns it
   * directly without a new lookup or inflation.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrightChoose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivColorBg;

  @NonNull
  public final ImageView ivColorChoose;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivSwitchChoose;

  @NonNull
  public final ImageView ivTempChoose;

  @NonNull
  public final LinearLayout llBright;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llColorTemp;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SeekBar skbBright;

  @NonNull
  public final SeekBar skbColor;

  @NonNull
  public final SeekBar skbTemp;

  @NonNull
  public final TextView tvBright;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTitle;

  private DialogSceneActionLightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBrightChoose, @NonNull ImageView ivClose, @NonNull ImageView ivColorBg,
      @NonNull ImageView ivColorChoose, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivSwitchChoose, @NonNull ImageView ivTempChoose,
      @NonNull LinearLayout llBright, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llColorTemp, @NonNull LinearLayout llLight,
      @NonNull LinearLayout llTitle, @NonNull SeekBar skbBright, @NonNull SeekBar skbColor,
      @NonNull SeekBar skbTemp, @NonNull TextView tvBright, @NonNull TextView tvColor,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTemp,
      @NonNull TextView tvTitle) {
    // Only bind calls this, and only after it has checked all 21 views. A holder of an instance
    // can therefore read any public field without a null check.
    this.rootView = rootView;
    this.ivBrightChoose = ivBrightChoose;
    this.ivClose = ivClose;
    this.ivColorBg = ivColorBg;
    this.ivColorChoose = ivColorChoose;
    this.ivSwitch = ivSwitch;
    this.ivSwitchChoose = ivSwitchChoose;
    this.ivTempChoose = ivTempChoose;
    this.llBright = llBright;
    this.llColor = llColor;
    this.llColorTemp = llColorTemp;
    this.llLight = llLight;
    this.llTitle = llTitle;
    this.skbBright = skbBright;
    this.skbColor = skbColor;
    this.skbTemp = skbTemp;
    this.tvBright = tvBright;
    this.tvColor = tvColor;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTemp = tvTemp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneActionLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into parent LayoutParams,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneActionLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself instead of
    // the parent, so bind gets the view it expects. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.dialog_scene_action_light, parent, false);
    if (attachToParent) {
      // This dereference requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneActionLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups below run in a fixed order, and that order decides which id is reported when
    // several views are absent. For example, if both ivColorBg and skbTemp are absent, the third
    // assignment breaks first and ivColorBg is named.
    missingId: {
      id = R.id.ivBrightChoose;
      ImageView ivBrightChoose = rootView.findViewById(id);
      if (ivBrightChoose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivColorBg;
      ImageView ivColorBg = rootView.findViewById(id);
      if (ivColorBg == null) {
        break missingId;
      }

      id = R.id.ivColorChoose;
      ImageView ivColorChoose = rootView.findViewById(id);
      if (ivColorChoose == null) {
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

      // The LinearLayout lookups come after all seven ImageView lookups, so an absent image view
      // is always reported ahead of an absent layout.
      id = R.id.llBright;
      LinearLayout llBright = rootView.findViewById(id);
      if (llBright == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = rootView.findViewById(id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llColorTemp;
      LinearLayout llColorTemp = rootView.findViewById(id);
      if (llColorTemp == null) {
        break missingId;
      }

      id = R.id.llLight;
      LinearLayout llLight = rootView.findViewById(id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to SeekBar at this assignment. A view of
      // another class under this id fails here with ClassCastException, not with the missing-view
      // message.
      id = R.id.skbBright;
      SeekBar skbBright = rootView.findViewById(id);
      if (skbBright == null) {
        break missingId;
      }

      id = R.id.skbColor;
      SeekBar skbColor = rootView.findViewById(id);
      if (skbColor == null) {
        break missingId;
      }

      id = R.id.skbTemp;
      SeekBar skbTemp = rootView.findViewById(id);
      if (skbTemp == null) {
        break missingId;
      }

      // The six TextView lookups are the last group, so one of these ids is reported only when
      // every earlier view was found.
      id = R.id.tvBright;
      TextView tvBright = rootView.findViewById(id);
      if (tvBright == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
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

      // Reached only when all 21 lookups succeeded. The cast of the root to LinearLayout is the
      // final check and throws ClassCastException for any other root type.
      return new DialogSceneActionLightBinding((LinearLayout) rootView, ivBrightChoose, ivClose,
          ivColorBg, ivColorChoose, ivSwitch, ivSwitchChoose, ivTempChoose, llBright, llColor,
          llColorTemp, llLight, llTitle, skbBright, skbColor, skbTemp, tvBright, tvColor, tvLeft,
          tvRight, tvTemp, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name, so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
