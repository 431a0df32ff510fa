/*
 * Binds the fragment_temp_setting layout to final references for its 11 id-bearing child views,
 * among them a SeekBar, and its LinearLayout root. inflate builds the tree and hands it to bind;
 * bind can also take an existing tree, and it checks each id in turn before calling the private
 * constructor. A missing id ends in a NullPointerException that names it.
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

public final class FragmentTempSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCity;

  /**
   * Held as SeekBar rather than View, so its progress methods and listeners are available to
   * callers without a cast.
   */
  @NonNull
  public final SeekBar skbTemp;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEquals;

  @NonNull
  public final TextView tvLarger;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvSmaller;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind after all 11 lookups have passed.
   */
  private FragmentTempSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCity, @NonNull SeekBar skbTemp, @NonNull TextView tvCity,
      @NonNull TextView tvEquals, @NonNull TextView tvLarger, @NonNull TextView tvMin,
      @NonNull TextView tvOk, @NonNull TextView tvPlus, @NonNull TextView tvSmaller,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCity = llCity;
    this.skbTemp = skbTemp;
    this.tvCity = tvCity;
    this.tvEquals = tvEquals;
    this.tvLarger = tvLarger;
    this.tvMin = tvMin;
    this.tvOk = tvOk;
    this.tvPlus = tvPlus;
    this.tvSmaller = tvSmaller;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root and not the parent; any
    // attachment happens on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_temp_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The back button's id comes from another package's R class, not this app's, so the layout
      // must use that id.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.skbTemp;
      SeekBar skbTemp = rootView.findViewById(id);
      if (skbTemp == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvEquals;
      TextView tvEquals = rootView.findViewById(id);
      if (tvEquals == null) {
        break missingId;
      }

      id = R.id.tvLarger;
      TextView tvLarger = rootView.findViewById(id);
      if (tvLarger == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvSmaller;
      TextView tvSmaller = rootView.findViewById(id);
      if (tvSmaller == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentTempSettingBinding((LinearLayout) rootView, ivBack, llCity, skbTemp,
          tvCity, tvEquals, tvLarger, tvMin, tvOk, tvPlus, tvSmaller, tvValue);
    }
    // id still holds the last id tried, which is the one that failed; for example, a missing tvOk
    // gives the resource name for R.id.tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
