/*
 * Binds a wind speed setting screen with a LinearLayout root, covering a back image, a city row
 * with its label, a SeekBar, a value label, an OK button and several text controls. The inflate
 * overloads create the tree from fragment_windspeed_setting and hand its root to bind. bind
 * resolves eleven children by id in a fixed order and builds the binding only when every one is
 * present. If one is absent, it reports just the first missing id.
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

public final class FragmentWindspeedSettingBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind fixes its type by casting the incoming view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCity;

  /**
   * The SeekBar; none of its range or listener setup happens in this class.
   */
  @NonNull
  public final SeekBar skbSpeed;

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
   * Only reachable from bind, which guarantees every argument is non-null before calling it.
   */
  private FragmentWindspeedSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCity, @NonNull SeekBar skbSpeed, @NonNull TextView tvCity,
      @NonNull TextView tvEquals, @NonNull TextView tvLarger, @NonNull TextView tvMin,
      @NonNull TextView tvOk, @NonNull TextView tvPlus, @NonNull TextView tvSmaller,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCity = llCity;
    this.skbSpeed = skbSpeed;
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

  /**
   * Same as the three-argument form with no parent and no attachment; the caller must add the
   * returned root to a container itself.
   */
  @NonNull
  public static FragmentWindspeedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWindspeedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attachToParent is handled by the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.fragment_windspeed_setting, parent, false);
    // Because parent is nullable but addView is invoked on it, passing true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWindspeedSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // The lookup order decides which id is reported: if both tvMin and tvValue were absent, id
    // would hold R.id.tvMin at the break and only that name would appear in the message.
    missingId: {
      // The back image id is read from a different R class than every other id in this method, so
      // the layout must use the id from that class for this lookup to succeed.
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

      id = R.id.skbSpeed;
      SeekBar skbSpeed = rootView.findViewById(id);
      if (skbSpeed == null) {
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

      // Reached only after all eleven lookups succeed; the cast also requires the root to be a
      // LinearLayout.
      return new FragmentWindspeedSettingBinding((LinearLayout) rootView, ivBack, llCity, skbSpeed,
          tvCity, tvEquals, tvLarger, tvMin, tvOk, tvPlus, tvSmaller, tvValue);
    }
    // id holds the last id assigned before the break, which is the missing view's id, and it is
    // converted to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
