/*
 * Holds typed references to the views of the fragment_light1_control layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and hand the result to bind. bind looks
 * up nine required child views by id in a fixed order, and builds an instance through the private
 * constructor only when every one is found. The fields are final and set once, so a binding stays
 * tied to the view tree it was built from. A missing view ends in an exception that names the
 * first id not found.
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

public final class FragmentLight1ControlBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and returned by getRoot. bind casts it to LinearLayout only
   * after every lookup has succeeded, so a root of another type fails there with a
   * ClassCastException.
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
  public final LinearLayout llBright;

  @NonNull
  public final LinearLayout llFull;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llNightLight;

  @NonNull
  public final TextView tvBrightness;

  /**
   * findViewById returns whatever type is assigned to it, so if the view under this id is not a
   * VerticalSeekBar, bind throws a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final VerticalSeekBar vsbBright;

  private FragmentLight1ControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrtNumber,
      @NonNull ImageView ivBrtSide, @NonNull ImageView ivPower, @NonNull LinearLayout llBright,
      @NonNull LinearLayout llFull, @NonNull LinearLayout llMore, @NonNull LinearLayout llNightLight,
      @NonNull TextView tvBrightness, @NonNull VerticalSeekBar vsbBright) {
    this.rootView = rootView;
    this.ivBrtNumber = ivBrtNumber;
    this.ivBrtSide = ivBrtSide;
    this.ivPower = ivPower;
    this.llBright = llBright;
    this.llFull = llFull;
    this.llMore = llMore;
    this.llNightLight = llNightLight;
    this.tvBrightness = tvBrightness;
    this.vsbBright = vsbBright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLight1ControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root gets no LayoutParams from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLight1ControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from the
    // layout's attributes. Attaching is done separately below so that this call returns the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_light1_control, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLight1ControlBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A break leaves this block, skips the constructor and falls through to the exception. Only
    // the return inside the block produces a binding.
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

      id = R.id.llBright;
      LinearLayout llBright = rootView.findViewById(id);
      if (llBright == null) {
        break missingId;
      }

      id = R.id.llFull;
      LinearLayout llFull = rootView.findViewById(id);
      if (llFull == null) {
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

      id = R.id.tvBrightness;
      TextView tvBrightness = rootView.findViewById(id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.vsbBright;
      VerticalSeekBar vsbBright = rootView.findViewById(id);
      if (vsbBright == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is what lets every field be
      // @NonNull.
      return new FragmentLight1ControlBinding((LinearLayout) rootView, ivBrtNumber, ivBrtSide,
          ivPower, llBright, llFull, llMore, llNightLight, tvBrightness, vsbBright);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number. For example, a missing tvBrightness gives a name ending in
    // id/tvBrightness. Later ids are never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
