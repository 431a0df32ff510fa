/*
 * Wraps the select_common_scene layout, whose root is a ConstraintLayout with no child exposed by
 * id, so the holder carries only that root. Both inflate overloads funnel into bind, which only
 * checks for null and casts.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class SelectCommonSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SelectCommonSceneBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCommonSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCommonSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below attaches the view just
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.select_common_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCommonSceneBinding bind(@NonNull View rootView) {
    // The check stands although the parameter is annotated @NonNull, since that annotation is not
    // enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectCommonSceneBinding((ConstraintLayout) rootView);
  }
}
