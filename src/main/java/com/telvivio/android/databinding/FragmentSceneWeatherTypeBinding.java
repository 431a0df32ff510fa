/*
 * Gives typed access to the weather-type selection layout: a LinearLayout root with a back image
 * and six LinearLayout children. The inflate overloads create the tree from the layout resource,
 * attach it to a parent only on request, and hand the root to bind. bind resolves the children in
 * field order and stops at the first id it cannot find, throwing a NullPointerException that names
 * that id. A holder therefore exists only when all seven children are present.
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

public final class FragmentSceneWeatherTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * All six child fields share the LinearLayout type, so a mix-up between them in the constructor
   * call would compile unnoticed.
   */
  @NonNull
  public final LinearLayout llAq;

  @NonNull
  public final LinearLayout llHumidity;

  @NonNull
  public final LinearLayout llPm;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final LinearLayout llWind;

  private FragmentSceneWeatherTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAq, @NonNull LinearLayout llHumidity,
      @NonNull LinearLayout llPm, @NonNull LinearLayout llTemp, @NonNull LinearLayout llWeather,
      @NonNull LinearLayout llWind) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAq = llAq;
    this.llHumidity = llHumidity;
    this.llPm = llPm;
    this.llTemp = llTemp;
    this.llWeather = llWeather;
    this.llWind = llWind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneWeatherTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneWeatherTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent, if any, only supplies layout params,
    // and addView below attaches it when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_scene_weather_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneWeatherTypeBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      // This id comes from another package's R class, not this app's.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAq;
      LinearLayout llAq = rootView.findViewById(id);
      if (llAq == null) {
        break missingId;
      }

      id = R.id.llHumidity;
      LinearLayout llHumidity = rootView.findViewById(id);
      if (llHumidity == null) {
        break missingId;
      }

      id = R.id.llPm;
      LinearLayout llPm = rootView.findViewById(id);
      if (llPm == null) {
        break missingId;
      }

      id = R.id.llTemp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.llWeather;
      LinearLayout llWeather = rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.llWind;
      LinearLayout llWind = rootView.findViewById(id);
      if (llWind == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new FragmentSceneWeatherTypeBinding((LinearLayout) rootView, ivBack, llAq, llHumidity,
          llPm, llTemp, llWeather, llWind);
    }
    // Example: with llPm missing, ivBack, llAq and llHumidity are found, id keeps R.id.llPm, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
