/*
 * Wraps the condition picker layout and exposes its back icon and three option rows as final
 * fields. inflate builds the view tree and passes its root to bind; bind can also be called on an
 * existing root. bind resolves each required child by id and either returns the holder or throws.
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

/**
 * Holds the views of the condition type picker: device change, timer and weather rows, and back.
 */
public final class FragmentSelectConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDevChange;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llWeather;

  private FragmentSelectConditionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llDevChange, @NonNull LinearLayout llTimer, @NonNull LinearLayout llWeather) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llDevChange = llDevChange;
    this.llTimer = llTimer;
    this.llWeather = llWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added with addView afterwards. So attachToParent true
   * needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSelectConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found by findViewById anywhere below rootView, in field order. The first absent
   * one ends the search, so only that id is reported even if later ones are missing too.
   */
  @NonNull
  public static FragmentSelectConditionBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      // ivBack's id comes from another package's R class, unlike the other ids here.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDevChange;
      LinearLayout llDevChange = rootView.findViewById(id);
      if (llDevChange == null) {
        break missingId;
      }

      id = R.id.llTimer;
      LinearLayout llTimer = rootView.findViewById(id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.llWeather;
      LinearLayout llWeather = rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSelectConditionBinding((LinearLayout) rootView, ivBack, llDevChange, llTimer, llWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
