/*
 * Binds the fragment_pm25_settings layout, a LinearLayout root with ten required child views, to
 * typed fields. inflate creates the root without attaching it, adds it to the parent only on
 * request, and passes it to bind. bind looks each view up in turn and throws a
 * NullPointerException naming the first missing id, so an instance exists only when all ten views
 * are present.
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

/**
 * pm2.5筛选设置.
 */
public final class FragmentPm25SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFine;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivPolluted;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llFine;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llPolluted;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvOk;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private FragmentPm25SettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFine, @NonNull ImageView ivGood, @NonNull ImageView ivPolluted,
      @NonNull LinearLayout llCity, @NonNull LinearLayout llFine, @NonNull LinearLayout llGood,
      @NonNull LinearLayout llPolluted, @NonNull TextView tvCity, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFine = ivFine;
    this.ivGood = ivGood;
    this.ivPolluted = ivPolluted;
    this.llCity = llCity;
    this.llFine = llFine;
    this.llGood = llGood;
    this.llPolluted = llPolluted;
    this.tvCity = tvCity;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPm25SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPm25SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind and getRoot rely on.
    View root = inflater.inflate(R.layout.fragment_pm25_settings, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPm25SettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The back button id comes from another package's R class. A layout without it fails here,
      // before any other view is checked.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(com.chaoxiang.custom.android.R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFine;
      ImageView ivFine = rootView.findViewById(R.id.ivFine);
      if (ivFine == null) {
        break missingId;
      }

      id = R.id.ivGood;
      ImageView ivGood = rootView.findViewById(R.id.ivGood);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.ivPolluted;
      ImageView ivPolluted = rootView.findViewById(R.id.ivPolluted);
      if (ivPolluted == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = rootView.findViewById(R.id.llCity);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.llFine;
      LinearLayout llFine = rootView.findViewById(R.id.llFine);
      if (llFine == null) {
        break missingId;
      }

      id = R.id.llGood;
      LinearLayout llGood = rootView.findViewById(R.id.llGood);
      if (llGood == null) {
        break missingId;
      }

      id = R.id.llPolluted;
      LinearLayout llPolluted = rootView.findViewById(R.id.llPolluted);
      if (llPolluted == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(R.id.tvCity);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(R.id.tvOk);
      if (tvOk == null) {
        break missingId;
      }

      // The cast assumes the root of fragment_pm25_settings is a LinearLayout.
      return new FragmentPm25SettingsBinding((LinearLayout) rootView, ivBack, ivFine, ivGood,
          ivPolluted, llCity, llFine, llGood, llPolluted, tvCity, tvOk);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
