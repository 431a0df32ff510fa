/*
 * Holds typed references to the views of the fragment_light2_control layout, whose root is a
 * LinearLayout. It has two VerticalSeekBar controls, two TextViews and the rows around them. Each
 * inflate overload inflates the layout and passes the root to bind. bind finds all seventeen
 * required children by id, one after another, and calls the private constructor only when none is
 * missing; otherwise it throws. The fields are final, so each instance refers to exactly one
 * inflated view tree for its whole life.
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

public final class FragmentLight2ControlBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to LinearLayout once all children have
   * been found.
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
  public final ImageView ivTempNumber;

  @NonNull
  public final ImageView ivTempSide;

  @NonNull
  public final LinearLayout llBright;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llNightLight;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llWarm;

  @NonNull
  public final LinearLayout llWhite;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvTemp;

  /**
   * Like vsbTemp below, this must be a VerticalSeekBar from the app's widget package. Another view
   * type under the same id makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar vsbBright;

  @NonNull
  public final VerticalSeekBar vsbTemp;

  /**
   * Parameters are positional and must stay in the same order as the arguments in bind's
   * constructor call. Two views of the same type, such as llWarm and llWhite, swapped there would
   * compile but land in each other's fields.
   */
  private FragmentLight2ControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBrtNumber, @NonNull ImageView ivBrtSide, @NonNull ImageView ivPower,
      @NonNull ImageView ivTempNumber, @NonNull ImageView ivTempSide,
      @NonNull LinearLayout llBright, @NonNull LinearLayout llChange,
      @NonNull LinearLayout llMiddle, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llNightLight, @NonNull LinearLayout llTemp,
      @NonNull LinearLayout llWarm, @NonNull LinearLayout llWhite, @NonNull TextView tvBrightness,
      @NonNull TextView tvTemp, @NonNull VerticalSeekBar vsbBright,
      @NonNull VerticalSeekBar vsbTemp) {
    this.rootView = rootView;
    this.ivBrtNumber = ivBrtNumber;
    this.ivBrtSide = ivBrtSide;
    this.ivPower = ivPower;
    this.ivTempNumber = ivTempNumber;
    this.ivTempSide = ivTempSide;
    this.llBright = llBright;
    this.llChange = llChange;
    this.llMiddle = llMiddle;
    this.llMore = llMore;
    this.llNightLight = llNightLight;
    this.llTemp = llTemp;
    this.llWarm = llWarm;
    this.llWhite = llWhite;
    this.tvBrightness = tvBrightness;
    this.tvTemp = tvTemp;
    this.vsbBright = vsbBright;
    this.vsbTemp = vsbTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLight2ControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLight2ControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted. The parent only supplies
    // LayoutParams, and this keeps the returned view the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_light2_control, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLight2ControlBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it names the failing view when control leaves the
    // block.
    int id;
    // Any break jumps past the return to the exception at the end. The block can only be left
    // normally by building the binding.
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

      // Lookups run in the same order as the fields. If an earlier view is missing, the exception
      // names that one and the views after it are not checked.
      id = R.id.ivTempNumber;
      ImageView ivTempNumber = rootView.findViewById(id);
      if (ivTempNumber == null) {
        break missingId;
      }

      id = R.id.ivTempSide;
      ImageView ivTempSide = rootView.findViewById(id);
      if (ivTempSide == null) {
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

      id = R.id.llMiddle;
      LinearLayout llMiddle = rootView.findViewById(id);
      if (llMiddle == null) {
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

      id = R.id.llTemp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.llWarm;
      LinearLayout llWarm = rootView.findViewById(id);
      if (llWarm == null) {
        break missingId;
      }

      id = R.id.llWhite;
      LinearLayout llWhite = rootView.findViewById(id);
      if (llWhite == null) {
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

      id = R.id.vsbTemp;
      VerticalSeekBar vsbTemp = rootView.findViewById(id);
      if (vsbTemp == null) {
        break missingId;
      }

      // Every local here was checked against null above, so the new instance's fields are all
      // non-null.
      return new FragmentLight2ControlBinding((LinearLayout) rootView, ivBrtNumber, ivBrtSide,
          ivPower, ivTempNumber, ivTempSide, llBright, llChange, llMiddle, llMore, llNightLight,
          llTemp, llWarm, llWhite, tvBrightness, tvTemp, vsbBright, vsbTemp);
    }
    // getResourceName maps the id to its full resource name. For example, a missing vsbTemp yields
    // a message ending in id/vsbTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
