/*
 * Holds typed references to the views of the fragment_light_control layout, whose root is a
 * LinearLayout. Among them are a FrameLayout, flContent, a RelativeLayout, rlTitle, with its title
 * TextView and image views, and two LinearLayouts, llOff and llOffline. inflate creates the tree
 * and bind looks up the eight required children one by one. bind builds the binding through the
 * private constructor only when all of them exist, otherwise it throws with the first missing id.
 * The final fields tie each instance to the tree it was bound from.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentLightControlBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llOff;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentLightControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llOff, @NonNull LinearLayout llOffline,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.llOff = llOff;
    this.llOffline = llOffline;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. Attaching is done below so that the method gets
    // back the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_light_control, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightControlBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the exception can name the id that was not found.
    int id;
    // A break skips the return and continues to the exception after the block.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // Unlike the other lookups, ivBack's id comes from another package's R class, not this
      // module's R. The layout must therefore use that id, and renaming an id in this module's
      // resources does not change this lookup.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llOff;
      LinearLayout llOff = rootView.findViewById(id);
      if (llOff == null) {
        break missingId;
      }

      id = R.id.llOffline;
      LinearLayout llOffline = rootView.findViewById(id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if none of the eight lookups returned null.
      return new FragmentLightControlBinding((LinearLayout) rootView, flContent, ivBack, ivEdit,
          ivIcon, llOff, llOffline, rlTitle, tvTitle);
    }
    // getResourceName gives the full resource name for the failing id, such as one ending in
    // id/tvTitle when the title view is absent. This works for the id from the other package's R
    // as well, as long as the resources in use can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
