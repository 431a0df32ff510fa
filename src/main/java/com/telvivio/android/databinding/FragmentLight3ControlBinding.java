/*
 * Holds typed references to the views of the fragment_light3_control layout, whose root is a
 * LinearLayout. Its controls include three VerticalSeekBars, two TextViews and several
 * LinearLayout rows. inflate creates the view tree, and bind looks up each of the sixteen required
 * children by id in a set order. bind returns a new instance through the private constructor only
 * if all are present; otherwise it throws naming the first missing id. All fields are final, so a
 * binding refers to one inflated tree and is not re-bound.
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
import com.telvivio.android.widget.VerticalSeekBar;

public final class FragmentLight3ControlBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot. It is cast to LinearLayout after all lookups
   * succeed, so another root type raises a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrtNumber;

  @NonNull
  public final ImageView ivBrtSide;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final LinearLayout llBlue;

  @NonNull
  public final LinearLayout llBright;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llNightLight;

  @NonNull
  public final LinearLayout llRed;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llYellow;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvTemp;

  /**
   * This field, vsbColor and vsbThumb are all looked up as VerticalSeekBar. A different view class
   * under any of these ids makes bind fail with a ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar vsbBright;

  @NonNull
  public final VerticalSeekBar vsbColor;

  @NonNull
  public final VerticalSeekBar vsbThumb;

  /**
   * Arguments are matched by position. Most neighbours share a type, such as the LinearLayout rows
   * llBlue through llYellow, so reordering them here or in bind's call compiles but mixes up the
   * fields.
   */
  private FragmentLight3ControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBrtNumber, @NonNull ImageView ivBrtSide, @NonNull ImageView ivPower,
      @NonNull LinearLayout llBlue, @NonNull LinearLayout llBright, @NonNull LinearLayout llChange,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llNightLight, @NonNull LinearLayout llRed,
      @NonNull LinearLayout llTemp, @NonNull LinearLayout llYellow,
      @NonNull TextView tvBrightness, @NonNull TextView tvTemp,
      @NonNull VerticalSeekBar vsbBright, @NonNull VerticalSeekBar vsbColor,
      @NonNull VerticalSeekBar vsbThumb) {
    this.rootView = rootView;
    this.ivBrtNumber = ivBrtNumber;
    this.ivBrtSide = ivBrtSide;
    this.ivPower = ivPower;
    this.llBlue = llBlue;
    this.llBright = llBright;
    this.llChange = llChange;
    this.llMore = llMore;
    this.llNightLight = llNightLight;
    this.llRed = llRed;
    this.llTemp = llTemp;
    this.llYellow = llYellow;
    this.tvBrightness = tvBrightness;
    this.tvTemp = tvTemp;
    this.vsbBright = vsbBright;
    this.vsbColor = vsbColor;
    this.vsbThumb = vsbThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLight3ControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attachToParent false, so the root is left
    // detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLight3ControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's LayoutParams
    // from the layout. The method then returns that root, not the parent.
    View root = inflater.inflate(R.layout.fragment_light3_control, parent, false);
    // attachToParent set to true is only valid with a non-null parent, because addView is then
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLight3ControlBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it holds the id whose view was not found.
    int id;
    // Each null check breaks out of this block and skips the constructor, leading straight to the
    // exception below.
    missingId: {
      id = R.id.ivBrtNumber;
      ImageView ivBrtNumber = rootView.findViewById(id);
      if (ivBrtNumber == null) {
        break missingId;
      }

      id = R.id.ivBrtSide;
      ImageView ivBrtSide = rootView.findViewById(id);
      if (ivBrtSide == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      // The checks follow the field order. If llBlue is missing, for example, the error names
      // llBlue and the lookups after it never run.
      id = R.id.llBlue;
      LinearLayout llBlue = rootView.findViewById(id);
      if (llBlue == null) {
        break missingId;
      }

      id = R.id.llBright;
      LinearLayout llBright = rootView.findViewById(id);
      if (llBright == null) {
        break missingId;
      }

      id = R.id.llChange;
      LinearLayout llChange = rootView.findViewById(id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llNightLight;
      LinearLayout llNightLight = rootView.findViewById(id);
      if (llNightLight == null) {
        break missingId;
      }

      id = R.id.llRed;
      LinearLayout llRed = rootView.findViewById(id);
      if (llRed == null) {
        break missingId;
      }

      id = R.id.llTemp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.llYellow;
      LinearLayout llYellow = rootView.findViewById(id);
      if (llYellow == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = rootView.findViewById(id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.vsbBright;
      VerticalSeekBar vsbBright = rootView.findViewById(id);
      if (vsbBright == null) {
        break missingId;
      }

      id = R.id.vsbColor;
      VerticalSeekBar vsbColor = rootView.findViewById(id);
      if (vsbColor == null) {
        break missingId;
      }

      id = R.id.vsbThumb;
      VerticalSeekBar vsbThumb = rootView.findViewById(id);
      if (vsbThumb == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups have returned non-null views.
      return new FragmentLight3ControlBinding((LinearLayout) rootView, ivBrtNumber, ivBrtSide,
          ivPower, llBlue, llBright, llChange, llMore, llNightLight, llRed, llTemp, llYellow,
          tvBrightness, tvTemp, vsbBright, vsbColor, vsbThumb);
    }
    // Converts the numeric id to its full resource name for the message. A missing vsbThumb, for
    // example, is reported with a name ending in id/vsbThumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
