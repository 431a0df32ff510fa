/*
 * Holds the views of the action-type selection layout: a back image and four LinearLayout entries
 * inside a LinearLayout root. inflate creates the tree and feeds the root into bind. bind looks up
 * the children in a fixed order, leaves on the first null through the labeled block, and turns the
 * id left behind into a readable name for the exception. When every child is found, the private
 * constructor stores them in final fields.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentSelectActionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The four entry fields share one type, so the constructor's positional order is the only thing
   * that keeps them apart.
   */
  @NonNull
  public final LinearLayout llDelay;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llScene;

  private FragmentSelectActionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llDelay, @NonNull LinearLayout llDevice,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llScene) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llDelay = llDelay;
    this.llDevice = llDevice;
    this.llGroup = llGroup;
    this.llScene = llScene;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectActionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so parent-derived layout params are not available to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectActionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is deferred to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_action_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectActionTypeBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      // Looked up with an id from a different package's R class than the rest.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDelay;
      LinearLayout llDelay = rootView.findViewById(id);
      if (llDelay == null) {
        break missingId;
      }

      id = R.id.llDevice;
      LinearLayout llDevice = rootView.findViewById(id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llScene;
      LinearLayout llScene = rootView.findViewById(id);
      if (llScene == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires a LinearLayout root.
      return new FragmentSelectActionTypeBinding((LinearLayout) rootView, ivBack, llDelay, llDevice,
          llGroup, llScene);
    }
    // Example: if llGroup is absent, id holds R.id.llGroup after the break, and the message ends
    // with its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
