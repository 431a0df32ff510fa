/*
 * Binds the fragment_pick_scene_time layout to typed fields by looking up sixteen child views
 * under a LinearLayout root. inflate always inflates without attaching, optionally adds the result
 * to the parent itself, and then hands the root to bind. bind checks each view in a fixed order
 * and stops at the first absent one, turning its id into a resource name for the exception. Only
 * after all sixteen are found does it call the private constructor, so every field of an instance
 * is non-null.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentPickSceneTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllday;

  /**
   * Uses the id from another package's R class, not this app's.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivDaytime;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final LinearLayout llAllday;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llDaytime;

  @NonNull
  public final LinearLayout llNight;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRepeat;

  /**
   * Private, so bind is the only way to build an instance, and its null checks always run first.
   */
  private FragmentPickSceneTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllday,
      @NonNull ImageView ivBack, @NonNull ImageView ivCustom, @NonNull ImageView ivDaytime,
      @NonNull ImageView ivNight, @NonNull LinearLayout llAllday, @NonNull LinearLayout llCity,
      @NonNull LinearLayout llCustom, @NonNull LinearLayout llDaytime,
      @NonNull LinearLayout llNight, @NonNull LinearLayout llRepeat,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCity, @NonNull TextView tvCustom,
      @NonNull TextView tvOk, @NonNull TextView tvRepeat) {
    this.rootView = rootView;
    this.ivAllday = ivAllday;
    this.ivBack = ivBack;
    this.ivCustom = ivCustom;
    this.ivDaytime = ivDaytime;
    this.ivNight = ivNight;
    this.llAllday = llAllday;
    this.llCity = llCity;
    this.llCustom = llCustom;
    this.llDaytime = llDaytime;
    this.llNight = llNight;
    this.llRepeat = llRepeat;
    this.rlTitle = rlTitle;
    this.tvCity = tvCity;
    this.tvCustom = tvCustom;
    this.tvOk = tvOk;
    this.tvRepeat = tvRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickSceneTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickSceneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout root itself rather than the
    // parent, which is what bind needs. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_pick_scene_time, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickSceneTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Any break leaves this block with id still set to the view that was missing, and control
    // falls through to the throw below.
    missingId: {
      id = R.id.ivAllday;
      ImageView ivAllday = rootView.findViewById(R.id.ivAllday);
      if (ivAllday == null) {
        break missingId;
      }

      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(com.chaoxiang.custom.android.R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCustom;
      ImageView ivCustom = rootView.findViewById(R.id.ivCustom);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.ivDaytime;
      ImageView ivDaytime = rootView.findViewById(R.id.ivDaytime);
      if (ivDaytime == null) {
        break missingId;
      }

      id = R.id.ivNight;
      ImageView ivNight = rootView.findViewById(R.id.ivNight);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.llAllday;
      LinearLayout llAllday = rootView.findViewById(R.id.llAllday);
      if (llAllday == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = rootView.findViewById(R.id.llCity);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.llCustom;
      LinearLayout llCustom = rootView.findViewById(R.id.llCustom);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.llDaytime;
      LinearLayout llDaytime = rootView.findViewById(R.id.llDaytime);
      if (llDaytime == null) {
        break missingId;
      }

      id = R.id.llNight;
      LinearLayout llNight = rootView.findViewById(R.id.llNight);
      if (llNight == null) {
        break missingId;
      }

      id = R.id.llRepeat;
      LinearLayout llRepeat = rootView.findViewById(R.id.llRepeat);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(R.id.rlTitle);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(R.id.tvCity);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = rootView.findViewById(R.id.tvCustom);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(R.id.tvOk);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = rootView.findViewById(R.id.tvRepeat);
      if (tvRepeat == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentPickSceneTimeBinding((LinearLayout) rootView, ivAllday, ivBack, ivCustom,
          ivDaytime, ivNight, llAllday, llCity, llCustom, llDaytime, llNight, llRepeat, rlTitle,
          tvCity, tvCustom, tvOk, tvRepeat);
    }
    // Example: if llCity is absent, id was last set to R.id.llCity before the break, so the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
