/*
 * Binds the fragment_weather_settings layout to final references for its 14 id-bearing child views
 * and its LinearLayout root. The views include five ImageView and LinearLayout pairs sharing the
 * suffixes Cloudy, Polluted, Rainy, Snowy and Sunny. inflate builds the tree and passes it to
 * bind, which checks each id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. Instances hold only these references and never change them.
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

public final class FragmentWeatherSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each of the five ImageView fields has a LinearLayout field with the same suffix; this class
   * stores them side by side but does not connect them.
   */
  @NonNull
  public final ImageView ivCloudy;

  @NonNull
  public final ImageView ivPolluted;

  @NonNull
  public final ImageView ivRainy;

  @NonNull
  public final ImageView ivSnowy;

  @NonNull
  public final ImageView ivSunny;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llCloudy;

  @NonNull
  public final LinearLayout llPolluted;

  @NonNull
  public final LinearLayout llRainy;

  @NonNull
  public final LinearLayout llSnowy;

  @NonNull
  public final LinearLayout llSunny;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so the only way to get an instance is through bind after all 14 lookups succeed.
   */
  private FragmentWeatherSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloudy, @NonNull ImageView ivPolluted, @NonNull ImageView ivRainy,
      @NonNull ImageView ivSnowy, @NonNull ImageView ivSunny, @NonNull LinearLayout llCity,
      @NonNull LinearLayout llCloudy, @NonNull LinearLayout llPolluted,
      @NonNull LinearLayout llRainy, @NonNull LinearLayout llSnowy, @NonNull LinearLayout llSunny,
      @NonNull TextView tvCity, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCloudy = ivCloudy;
    this.ivPolluted = ivPolluted;
    this.ivRainy = ivRainy;
    this.ivSnowy = ivSnowy;
    this.ivSunny = ivSunny;
    this.llCity = llCity;
    this.llCloudy = llCloudy;
    this.llPolluted = llPolluted;
    this.llRainy = llRainy;
    this.llSnowy = llSnowy;
    this.llSunny = llSunny;
    this.tvCity = tvCity;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind; the parent, if given,
    // is used only for layout params here, and attaching needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_weather_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The back button's id comes from another package's R class; every other id here comes from
      // this app's R.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloudy;
      ImageView ivCloudy = rootView.findViewById(id);
      if (ivCloudy == null) {
        break missingId;
      }

      id = R.id.ivPolluted;
      ImageView ivPolluted = rootView.findViewById(id);
      if (ivPolluted == null) {
        break missingId;
      }

      id = R.id.ivRainy;
      ImageView ivRainy = rootView.findViewById(id);
      if (ivRainy == null) {
        break missingId;
      }

      id = R.id.ivSnowy;
      ImageView ivSnowy = rootView.findViewById(id);
      if (ivSnowy == null) {
        break missingId;
      }

      id = R.id.ivSunny;
      ImageView ivSunny = rootView.findViewById(id);
      if (ivSunny == null) {
        break missingId;
      }

      // The lookups run in field order, so when several views are missing the error reports the
      // earliest one; if both llCity and tvOk are absent, llCity is named.
      id = R.id.llCity;
      LinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.llCloudy;
      LinearLayout llCloudy = rootView.findViewById(id);
      if (llCloudy == null) {
        break missingId;
      }

      id = R.id.llPolluted;
      LinearLayout llPolluted = rootView.findViewById(id);
      if (llPolluted == null) {
        break missingId;
      }

      id = R.id.llRainy;
      LinearLayout llRainy = rootView.findViewById(id);
      if (llRainy == null) {
        break missingId;
      }

      id = R.id.llSnowy;
      LinearLayout llSnowy = rootView.findViewById(id);
      if (llSnowy == null) {
        break missingId;
      }

      id = R.id.llSunny;
      LinearLayout llSunny = rootView.findViewById(id);
      if (llSunny == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentWeatherSettingsBinding((LinearLayout) rootView, ivBack, ivCloudy,
          ivPolluted, ivRainy, ivSnowy, ivSunny, llCity, llCloudy, llPolluted, llRainy, llSnowy,
          llSunny, tvCity, tvOk);
    }
    // id holds the id whose lookup failed and is turned into its full resource name for the
    // message; an id unknown to the root's resources makes this call throw NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
